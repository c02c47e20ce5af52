package com.dalnolix.passivetracking.data.deactivate;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.RegionCodeFlow;
import com.dalnolix.passivetracking.data.PassiveTrackingApi;

import u0.K_2;

public abstract class DeactivateDataModule implements G.b_2 {
   /**
    * The argument order must match createDeactivationRepository. All four are passed through
    * unchanged, and none is checked here.
    */
   public static DeactivateRepository provideDeactivateRepository(PassiveTrackingApi api, RegionCodeFlow regionCodeFlow, ApiConfig apiConfig, K_2 dispatcher) {
      return (DeactivateRepository) G.e_2.f(DeactivationRepositoryFactory.INSTANCE.createDeactivationRepository(api, regionCodeFlow, apiConfig, dispatcher));
   }
}
