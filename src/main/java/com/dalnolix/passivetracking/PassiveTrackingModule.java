package com.dalnolix.passivetracking;

import G.e_2;

import K0.x_2;

import com.dalnolix.passivetracking.data.PassiveTrackingApi;

public abstract class PassiveTrackingModule implements G.b_2 {
   /**
    * Builds the API from the retrofit argument through PassiveTrackingApiFactory.
    */
   public static PassiveTrackingApi providePassiveTrackingData(x_2 retrofit) {
      return (PassiveTrackingApi) e_2.f(PassiveTrackingApiFactory.INSTANCE.createPassiveTrackingApi(retrofit));
   }
}
