package com.dalnolix.getstarted.data;

import dagger.internal.Preconditions;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.RegionCodeFlow;

public abstract class GetStartedRepositoryFactory {
  public static GetStartedRepository2 provideService(GetStartedApi api,
      RegionCodeFlow regionCodeFlow, ApiConfig apiConfig) {
    // All three dependencies go straight to createService. If the result is not a
    // GetStartedRepository2, the cast throws.
    return (GetStartedRepository2) Preconditions.checkNotNullFromProvides(GetStartedServiceFactory.INSTANCE.createService(api, regionCodeFlow,
        apiConfig));
  }
}
