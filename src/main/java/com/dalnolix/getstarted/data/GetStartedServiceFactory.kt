/*
 * Supplies the GetStartedRepository2 implementation, so callers depend on the interface and not on
 * GetStartedNetworkService. The arguments pass straight through as named parameters, so their
 * differing order does not matter.
 */
package com.dalnolix.getstarted.data

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow

object GetStartedServiceFactory {
    fun createService(
        getStartedApi: GetStartedApi,
        regionPathProvider: RegionCodeFlow,
        apiConfiguration: ApiConfig,
    ): GetStartedRepository2 =
        GetStartedNetworkService(
            api = getStartedApi,
            apiConfiguration = apiConfiguration,
            regionPathProvider = regionPathProvider,
        )
}
