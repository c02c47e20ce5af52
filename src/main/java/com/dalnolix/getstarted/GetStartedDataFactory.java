package com.dalnolix.getstarted;

import G.e_2;

import K0.x_2;

import com.dalnolix.getstarted.data.GetStartedApi;

public abstract class GetStartedDataFactory implements G.b_2 {
  public static GetStartedApi provide(x_2 retrofit) {
    // If the created object is not a GetStartedApi, this cast throws.
    return (GetStartedApi) e_2.f(GetStartedApiFactory.INSTANCE.createApi(retrofit));
  }
}
