/*
 * Maps the currently selected region to a region-specific title drawable.
 */
package com.dalnolix.reward.presentation.list

import com.dalnolix.DrawableResources
import com.dalnolix.onboarding.data.SelectedRegionSource
import kotlinx.coroutines.flow.first

class RegionTitleResolver(private val regionGetter: SelectedRegionSource) {
    /**
     * Reads only the first value of selectedRegion. Matching is case-sensitive, so "SE" falls
     * through to the default title.
     */
    suspend fun getTitleResId() = when (regionGetter.selectedRegion.first().countryCode) {
        "se" -> DrawableResources.regionTitleSweden
        "fi" -> DrawableResources.regionTitleFinland
        "dk" -> DrawableResources.regionTitleDenmark
        else -> DrawableResources.regionTitleDefault
    }
}
