/*
 * Decides how a region request changes the marked region list by comparing it against the current
 * selection, then relaying RegionSelector states. Commit marks the requested region and Clear
 * removes all marks. Saving only requests a refresh from the holder.
 */
package com.dalnolix.onboarding.select

import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class RegionSelection(
    private val regionGetter: SelectedRegionSource,
    private val regionFromListSetter: RegionSelector,
    private val regionList: RegionStateHolder
) {
    private val regionsFlow: Flow<List<RegionOnList>> = regionList.regionFlow

    fun getRegions(): Flow<List<RegionOnList>> {
        return regionsFlow
    }

    suspend fun selectRegion(countryCode: String, languageCode: String): Flow<SelectionState> {
        // Reads just the first emitted selection, so later changes to the selection do not reach
        // this call.
        val selectedRegion: Region = regionGetter.selectedRegion.first()

        // The requested region is already the selected one.
        if (selectedRegion.countryCode == countryCode
            && selectedRegion.languageCode == languageCode){
            return flowOf(SelectionState.Idle)
        }

        // Marks change only as states pass through onEach, so nothing happens until the returned
        // flow is collected.
        return regionFromListSetter.observeRegion(
            countryCode,
            languageCode,
        ).onEach { selectionState ->
            when (selectionState) {
                is SelectionState.Commit -> regionList.markRegion(countryCode, languageCode)
                is SelectionState.Clear -> regionList.clearMarks()
                SelectionState.Idle, SelectionState.Unchanged -> {}
            }
        }
    }

    suspend fun saveSelection(countryCode: String) {
        // Only the country code is passed on, and no language code is involved.
        regionList.requestRefresh(countryCode)
    }
}
