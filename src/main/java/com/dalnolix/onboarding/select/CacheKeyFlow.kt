/*
 * Adapts a flow of region list items into a flow of UI states, with NonEmptyCollector deciding the
 * state for each list.
 */
package com.dalnolix.onboarding.select

import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.select.RegionSelectViewModel.UiState.RegionsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CacheKeyFlow(private val source: Flow<List<RegionOnList>>) : Flow<RegionsUiState> {

    override suspend fun collect(collector: FlowCollector<RegionsUiState>) {
        // Each collect call collects the source again through its own new NonEmptyCollector, so no
        // state is shared between collectors.
        source.collect(NonEmptyCollector(collector))
    }
}
