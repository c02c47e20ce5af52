/*
 * Exposes the UI state of one registration step and forwards submitted answers. loadStepId must
 * run before submitInput: it reads the step id from saved state once and copies every state the
 * use case emits for that step into mutableUiState, which starts as Loading. submitInput starts
 * two independent coroutines, storing the answer and validating the step, so neither is guaranteed
 * to finish first.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RegisterInputViewModel constructor(
    private val registrationValuesRepository: RegisterViewModel,
    private val stateHandle: SavedStateHandle,
    private val uiStateProvider: RegistrationInputUseCase
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<RegisterUiState>(RegisterUiState.Loading)
    val uiState: StateFlow<RegisterUiState>
        get() = mutableUiState

    fun loadStepId() {
        // Repeated calls do nothing, so only one collection per ViewModel is ever started.
        if (!::stepId.isInitialized) {
            // Throws if the saved state has no "stepId" entry.
            stepId = stateHandle["stepId"]!!
            // SharingStarted.Eagerly starts collecting at once in viewModelScope; the returned
            // StateFlow is unused, and the collection lasts until the ViewModel is cleared.
            uiStateProvider
                .observeStepState(stepId)
                .onEach { state -> mutableUiState.emit(state) }
                .stateIn(viewModelScope, SharingStarted.Eagerly, RegisterUiState.Loading)
        }
    }

    private lateinit var stepId: String

    /**
     * Calling this before loadStepId fails, because stepId is still uninitialised.
     */
    fun submitInput(input: String) {
        viewModelScope.launch {
            registrationValuesRepository.putAnswer(stepId, input)
        }
        viewModelScope.launch {
           uiStateProvider.validate(stepId)
        }
    }
}
