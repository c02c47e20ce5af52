/*
 * Builds the deactivation repository by passing the four dependencies unchanged, in order, to
 * DeactivationRepositoryImpl and returning it typed as DeactivateRepository.
 */
package com.dalnolix.passivetracking.data.deactivate

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.passivetracking.data.PassiveTrackingApi
import kotlinx.coroutines.CoroutineDispatcher

object DeactivationRepositoryFactory {
    fun createDeactivationRepository(
        api: PassiveTrackingApi,
        regionPathProvider: RegionCodeFlow,
        apiConfiguration: ApiConfig,
        ioDispatcher: CoroutineDispatcher
    ): DeactivateRepository = DeactivationRepositoryImpl(api, regionPathProvider, apiConfiguration, ioDispatcher)
}
