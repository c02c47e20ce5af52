/*
 * Maps the selected-region stream to a stream of its country names, emitting one name per region
 * emission.
 */
package com.dalnolix.daily.domain

import com.dalnolix.onboarding.data.SelectedRegionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RegionNameSource(private val regionGetter: SelectedRegionSource) {
    fun regionNames(): Flow<String> = regionGetter.selectedRegion.map { it.countryName }
}
