/*
 * Builds ApiPath pairs of a configured version string and the selected region's path, reading the
 * region afresh from SelectedRegionSource on every call.
 */
package com.dalnolix.network

import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ApiPathProvider(
    private val regionGetter: SelectedRegionSource,
    private val apiConfiguration: ApiConfig
) {

    val region: String = apiConfiguration.versionTwo

    data class ApiPath(
        val version: String,
        val region: String
    )

    suspend fun getApiPath() = ApiPath(
        apiConfiguration.versionOne,
        fetchRegion()
    )

    suspend fun getRegionApiPath() = ApiPath(
        apiConfiguration.apiVersion,
        fetchRegion()
    )

    /**
     * Suspends until the flow first emits, maps only that Region to its path and stops collecting.
     */
    private suspend fun fetchRegion(): String = regionGetter.selectedRegion
        .map { region: Region -> region.path }
        .first()
}
