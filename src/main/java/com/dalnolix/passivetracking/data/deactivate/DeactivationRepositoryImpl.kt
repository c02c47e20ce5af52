/*
 * Sends the device deactivation request for a client key. It wraps the key in a ClientKey body and
 * adds the API version and region codes taken from the injected providers.
 */
package com.dalnolix.passivetracking.data.deactivate

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.passivetracking.data.PassiveTrackingApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeactivationRepositoryImpl(
    private val passiveTrackingApi: PassiveTrackingApi,
    private val regionPathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfig,
    private val ioDispatcher: CoroutineDispatcher
) : DeactivateRepository {

    override suspend fun deactivateDevice(clientKey: String) {
        // The request runs on the injected I/O dispatcher, and any error from it is rethrown to
        // the caller.
        withContext(ioDispatcher) {
            passiveTrackingApi.deactivate(
                apiConfiguration.getApiVersion(),
                regionPathProvider.regionCodes(),
                ClientKey(clientKey)
            )
        }
    }
}
