/*
 * Maps each emitted region list to a UI state: a non-empty list becomes Success carrying that
 * list, and an empty one becomes LoadingRegions, so an empty list reads as still loading rather
 * than as no regions.
 */
package com.dalnolix.onboarding.select

import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.select.RegionSelectViewModel.UiState.RegionsUiState
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyCollector(
    private val downstream: FlowCollector<RegionsUiState>
) : FlowCollector<List<RegionOnList>> {

    override suspend fun emit(value: List<RegionOnList>) {
        if (value.isNotEmpty()) downstream.emit(RegionsUiState.Success(value))
        else downstream.emit(RegionsUiState.LoadingRegions)
    }
}
