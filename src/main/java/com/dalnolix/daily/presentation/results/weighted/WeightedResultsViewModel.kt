/*
 * Holds the weighted-results screen state: loadSurvey collects the provider's flow for a uuid and
 * copies each emitted state into a StateFlow that starts as Loading and outlives individual loads.
 */
package com.dalnolix.daily.presentation.results.weighted

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class WeightedResultsViewModel(
    private val uiStateProvider: WeightedResultsUiStateProvider,
) : ViewModel() {

    /**
     * Keeps the last state across reloads, so a second loadSurvey shows the previous state until
     * the new flow emits its own Loading.
     */
    private val uiStateFlow = MutableStateFlow<WeightedResultsState>(WeightedResultsState.Loading)

    val uiState: StateFlow<WeightedResultsState> = uiStateFlow.asStateFlow()

    private var loadJob: Job? = null

    fun loadSurvey(uuid: String) {
        // Each call replaces the previous collector on the same state. Collection stops when
        // replaced or when viewModelScope is cancelled.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            uiStateProvider
                .observeUiState(uuid)
                .onEach(uiStateFlow::emit)
                .collect()
        }
    }
}
