/*
 * Fetches the encoded id from the API, filling the version path segment from ApiConfig and the
 * region segment from RegionCodeFlow.regionCodes().
 */
package com.dalnolix.passivetracking.data

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow

class PassiveTrackingEncodedIdService(
    private val passiveTrackingApi: PassiveTrackingApi,
    private val regionPathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfig,
) {
    suspend fun fetchEncodedId(): String =
        passiveTrackingApi.getEncodedId(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
        )
}
