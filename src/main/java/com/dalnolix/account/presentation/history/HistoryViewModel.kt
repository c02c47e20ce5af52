/*
 * Passes a HistoryStateStore's state through unchanged, and asks the store for its next batch on
 * creation and on every refresh call, each in its own viewModelScope coroutine.
 */
package com.dalnolix.account.presentation.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class HistoryViewModel(
    private val historyUiStateProvider: HistoryStateStore,
) : ViewModel() {
    init {
        viewModelScope.launch { historyUiStateProvider.loadNextBatch() }
    }

    val uiState = historyUiStateProvider.state

    fun refresh() {
        viewModelScope.launch { historyUiStateProvider.loadNextBatch() }
    }
}
