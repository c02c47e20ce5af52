/*
 * Serves get-started data from the network API, passing the configured API version and the region
 * codes with every request.
 */
package com.dalnolix.getstarted.data

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow

class GetStartedNetworkService(
    private val api: GetStartedApi,
    private val apiConfiguration: ApiConfig,
    private val regionPathProvider: RegionCodeFlow,
) : GetStartedRepository2 {
    /**
     * Region codes are read again on each call rather than fixed when the service is built.
     */
    override suspend fun loadData(): GetStartedResponse =
        api.fetchSteps(
            apiVersion = apiConfiguration.apiVersion,
            region = regionPathProvider.regionCodes(),
        )

    override suspend fun refreshData() =
        api.claimPoints(
            apiVersion = apiConfiguration.apiVersion,
            region = regionPathProvider.regionCodes(),
        )
}
