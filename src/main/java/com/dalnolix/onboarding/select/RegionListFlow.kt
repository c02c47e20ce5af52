/*
 * Supplies region UI states from RegionSelection; any upstream exception becomes a single
 * NoRegions emission, after which the flow completes.
 */
package com.dalnolix.onboarding.select

import com.dalnolix.onboarding.select.RegionSelectViewModel.UiState.RegionsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class RegionListFlow(
    private val regionSelection: RegionSelection,
) {
    fun regions() : Flow<RegionsUiState> {
        return CacheKeyFlow(regionSelection.getRegions())
            .catch {
                emit(RegionsUiState.NoRegions)
            }
    }
}
