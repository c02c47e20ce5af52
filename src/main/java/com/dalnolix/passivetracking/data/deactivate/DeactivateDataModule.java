/*
 * Dagger provider for the DeactivateRepository, built by DeactivationRepositoryFactory from the
 * tracking API, region code flow, API config and a coroutine dispatcher; Dagger's not-null check
 * makes a null factory result throw rather than be injected.
 */
package com.dalnolix.passivetracking.data.deactivate;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.RegionCodeFlow;
import com.dalnolix.passivetracking.data.PassiveTrackingApi;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DeactivateDataModule {
   public static DeactivateRepository provideDeactivateRepository(PassiveTrackingApi api, RegionCodeFlow regionCodeFlow, ApiConfig apiConfig, CoroutineDispatcher dispatcher) {
      return (DeactivateRepository) dagger.internal.Preconditions.checkNotNullFromProvides(DeactivationRepositoryFactory.INSTANCE.createDeactivationRepository(api, regionCodeFlow, apiConfig, dispatcher));
   }
}
