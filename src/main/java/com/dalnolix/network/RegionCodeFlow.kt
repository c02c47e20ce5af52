package com.dalnolix.network

import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import y0.f_2
import y0.g_2
import y0.x

class RegionCodeFlow(
    private val regionGetter: SelectedRegionSource,
) {
    /**
     * Each region the upstream emits becomes its path string, in the same order and one value per
     * region.
     */
    suspend fun regionCodes() =
        RegionMappingFlow(regionGetter.selectedRegion).x()

    class RegionMappingFlow(
        private val upstream: f_2<Region>,
    ) : f_2<String> {

        override suspend fun collect(collector: g_2<String>) {
            upstream.collect(RegionMappingCollector(collector))
        }
    }

    class RegionMappingCollector(
        private val downstream: g_2<String>,
    ) : g_2<Region> {

        override suspend fun emit(value: Region) {
            // Only the path reaches the collector; the rest of the Region is dropped.
            downstream.emit(value.path)
        }
    }
}
