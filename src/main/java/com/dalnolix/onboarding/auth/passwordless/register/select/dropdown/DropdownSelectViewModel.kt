package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.CodeUiState
import com.dalnolix.onboarding.auth.passwordless.register.DirectionProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import z1.f0_2

/**
 * Holds the [CodeUiState] of a dropdown selection step.
 */

internal class DropdownSelectViewModel(
    private val directionProvider: DirectionProvider,
    private val uiStateProvider: UiStateProvider,
) : ViewModel() {

    /**
     * The state of the UI.
     */
    val state: Flow<CodeUiState>
        get() = mutableState
    private val mutableState = MutableStateFlow<CodeUiState>(CodeUiState.Idle)
    private lateinit var stepId: String

    /**
     * Starts observing the UI state of the given step. Later calls are ignored.
     *
     * @param stepId The step identifier.
     */
    fun loadStep(stepId: String) {
        // Only the first call subscribes, so a repeated call (e.g. after the screen is recreated)
        // keeps the original step and adds no second collector.
        if (::stepId.isInitialized.not()) {
            this.stepId = stepId
            // Values reach state only through the onEach forward. Collection runs in
            // viewModelScope and ends when the ViewModel is cleared.
            uiStateProvider
                .observeUiState(stepId)
                .onEach { mutableState.emit(it) }
                .stateIn(
                    scope = viewModelScope,
                    started = f0_2.a.c(),
                    initialValue = CodeUiState.Idle,
                )
        }
    }

    fun selectOption(index: Int) {
        viewModelScope.launch {
            // loadStep must run first; otherwise reading stepId throws.
            uiStateProvider.onOptionSelected(index, stepId)
        }
    }
}
