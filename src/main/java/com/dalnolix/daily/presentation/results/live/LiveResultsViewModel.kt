/*
 * Holds the live results state for the screen. loadResults collects the provider's flow for one
 * survey in the view model scope and replaces the state with each emitted value. Collection stops
 * when the view model is cleared.
 */
package com.dalnolix.daily.presentation.results.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class LiveResultsViewModel @Inject constructor(
    private val liveResultsUiStateProvider: OpinionUpdate
) : ViewModel() {
    /**
     * Error is the starting value, so nothing is shown before the first emission.
     */
    private val mutableUiState = MutableStateFlow<ResultsUiState>(ResultsUiState.Error)

    val uiState = mutableUiState.asStateFlow()

    fun loadResults(surveyUuid: String) {
        viewModelScope.launch {
            liveResultsUiStateProvider.observeResults(surveyUuid)
                .onEach { mutableUiState.emit(it) }
                .collect()
        }
    }
}
