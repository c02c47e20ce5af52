package com.dalnolix.reward.presentation.list

import com.dalnolix.DrawableResources
import com.dalnolix.onboarding.data.SelectedRegionSource
import y0.x

class RegionTitleResolver(private val regionGetter: SelectedRegionSource) {
    /**
     * Matching is case-sensitive: any code other than lowercase "se", "fi" or "dk" gets the
     * default title.
     */
    suspend fun getTitleResId() = when (regionGetter.selectedRegion.x().countryCode) {
        "se" -> DrawableResources.regionTitleSweden
        "fi" -> DrawableResources.regionTitleFinland
        "dk" -> DrawableResources.regionTitleDenmark
        else -> DrawableResources.regionTitleDefault
    }
}
