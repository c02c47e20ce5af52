/*
 * Tells whether the user's selected region is in a fixed set of supported country codes.
 * isSupportedRegion wraps the region flow in RegionFlow, which maps each Region to a Boolean, and
 * keeps only the first result.
 */
package com.dalnolix.reward.presentation.list

import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class SupportedRegionChecker(private val regionGetter: SelectedRegionSource) {
    /**
     * firstOrNull stops collecting after the first emission. If the upstream completes without
     * emitting a region, the result is false.
     */
    suspend fun isSupportedRegion(): Boolean =
        RegionFlow(regionGetter.selectedRegion).firstOrNull() ?: false

    companion object {
        val supportedRegions: Set<String> = setOf(
            "at", "au", "be", "br", "bg", "ca", "cn", "cz", "hr", "fr", "de", "gr", "hk", "hu",
            "id", "ie", "it", "my", "ma", "nl", "pk", "ph", "pt", "ro", "sg", "sk", "es", "ch", "tr", "th", "vn",
            "gb", "us"
        )
    }

    // Emits, for each region of the upstream flow, whether its country code is supported.
    private class RegionFlow(private val upstream: Flow<Region>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RegionFilterCollector(collector))
        }

        class RegionFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Region> {
            /**
             * Lowercases the code before the lookup, so "GB" and "gb" both match the lowercase
             * set.
             */
            override suspend fun emit(value: Region) =
                downstream.emit(supportedRegions.contains(value.countryCode.lowercase()))
        }
    }
}
