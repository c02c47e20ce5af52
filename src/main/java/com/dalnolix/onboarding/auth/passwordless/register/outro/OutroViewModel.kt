/*
 * Holds the outro screen state for the view model's lifetime. The first observeStep call collects
 * OutroUiStateProvider's flow in viewModelScope and copies each state into uiState, which begins
 * as Loading.
 */
package com.dalnolix.onboarding.auth.passwordless.register.outro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class OutroViewModel(
    private val uiStateProvider: OutroUiStateProvider,
) : ViewModel() {
    private var currentStepId: String? = null

    private val _uiState = MutableStateFlow<RegisterUiState>(RegisterUiState.Loading)
    val uiState: StateFlow<RegisterUiState> = _uiState

    /**
     * Only the first call has any effect; later calls, even with another stepId, are ignored
     * because currentStepId is already set.
     */
    fun observeStep(stepId: String) {
        if (currentStepId == null) {
            currentStepId = stepId
            // Started eagerly so states reach _uiState; the returned flow itself is not kept
            uiStateProvider.observeOutro(stepId)
                .onEach { _uiState.emit(it) }
                .stateIn(viewModelScope, SharingStarted.Eagerly, RegisterUiState.Loading)
        }
    }
}
