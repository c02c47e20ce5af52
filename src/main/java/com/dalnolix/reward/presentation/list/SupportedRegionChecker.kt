package com.dalnolix.reward.presentation.list

import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import y0.f_2
import y0.g_2
import y0.z

class SupportedRegionChecker(private val regionGetter: SelectedRegionSource) {
    /**
     * A null result is treated as an unsupported region.
     */
    suspend fun isSupportedRegion(): Boolean =
        RegionFlow(regionGetter.selectedRegion).z() ?: false

    companion object {
        /**
         * Entries must be lowercase, because codes are lowercased before lookup.
         */
        val supportedRegions: Set<String> = setOf(
            "at", "au", "be", "br", "bg", "ca", "cn", "cz", "hr", "fr", "de", "gr", "hk", "hu",
            "id", "ie", "it", "my", "ma", "nl", "pk", "ph", "pt", "ro", "sg", "sk", "es", "ch", "tr", "th", "vn",
            "gb", "us"
        )
    }

    // Emits, for each region of the upstream flow, whether its country code is supported.
    private class RegionFlow(private val upstream: f_2<Region>) : f_2<Boolean> {
        override suspend fun collect(collector: g_2<Boolean>) {
            upstream.collect(RegionFilterCollector(collector))
        }

        class RegionFilterCollector(private val downstream: g_2<Boolean>) : g_2<Region> {
            /**
             * One Boolean is emitted per region, so "GB" and "gb" both yield true.
             */
            override suspend fun emit(value: Region) =
                downstream.emit(supportedRegions.contains(value.countryCode.lowercase()))
        }
    }
}
