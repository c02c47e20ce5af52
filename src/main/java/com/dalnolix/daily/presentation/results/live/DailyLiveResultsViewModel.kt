/*
 * Publishes live survey results to observers by copying each state the provider emits for a survey
 * into a read-only state flow.
 */
package com.dalnolix.daily.presentation.results.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class DailyLiveResultsViewModel(
    private val liveResultsUiStateProvider: LiveResultsUiStateProvider
) : ViewModel() {

    /**
     * Holds Idle until loadResults runs and the provider emits its first state.
     */
    private val mutableUiState = MutableStateFlow<LiveResultsUiState>(LiveResultsUiState.Idle)
    val uiState: StateFlow<LiveResultsUiState> = mutableUiState.asStateFlow()

    /**
     * Each call starts its own collection, which ends when the view model is cleared.
     */
    fun loadResults(surveyUuid: String) {
        viewModelScope.launch {
            liveResultsUiStateProvider.observe(surveyUuid)
                .onEach { mutableUiState.emit(it) }
                .collect()
        }
    }
}
