package com.dalnolix.getstarted.data;

import G.b_2;
import G.e_2;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.RegionCodeFlow;

public abstract class GetStartedRepositoryFactory implements b_2 {
  public static GetStartedRepository provideService(GetStartedApi api,
      RegionCodeFlow regionCodeFlow, ApiConfig apiConfig) {
    // All three dependencies go straight to createService. If the result is not a
    // GetStartedRepository, the cast throws.
    return (GetStartedRepository) e_2.f(GetStartedServiceFactory.INSTANCE.createService(api, regionCodeFlow,
        apiConfig));
  }
}
