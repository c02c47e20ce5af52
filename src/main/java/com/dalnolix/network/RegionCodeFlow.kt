/*
 * Reads the currently selected region once and yields its path. RegionMappingFlow wraps the region
 * flow, and on collection it hands that flow a RegionMappingCollector that forwards each region's
 * path downstream.
 */
package com.dalnolix.network

import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class RegionCodeFlow(
    private val regionGetter: SelectedRegionSource,
) {
    /**
     * Suspends until the first path arrives, then stops collecting; an upstream that completes
     * empty makes first() throw.
     */
    suspend fun regionCodes() =
        RegionMappingFlow(regionGetter.selectedRegion).first()

    class RegionMappingFlow(
        private val upstream: Flow<Region>,
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(RegionMappingCollector(collector))
        }
    }

    class RegionMappingCollector(
        private val downstream: FlowCollector<String>,
    ) : FlowCollector<Region> {

        override suspend fun emit(value: Region) {
            downstream.emit(value.path)
        }
    }
}
