/*
 * Relays one registration step's UI state into emailState and forwards email edits, submits and
 * code-request resets to collaborators, each in its own viewModelScope coroutine. getEmailState
 * yields only Loading until start has been called.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class EnterEmailViewModel(
    private val storeEmailUseCase: StoreEmailUseCase,
    private val uiStateProvider: EnterEmailStepper,
) : ViewModel() {
    /**
     * Holds Loading until the stepper's flow emits its first value after start.
     */
    private val emailState = MutableStateFlow<RegisterUiState>(RegisterUiState.Loading)

    private var currentStepId: String? = null

    fun submitEmail() {
        viewModelScope.launch {
            uiStateProvider.submitEmail()
        }
    }

    fun onEmailChanged(email: String) {
        viewModelScope.launch {
            storeEmailUseCase.storeEmail(email)
        }
    }

    fun getEmailState(): Flow<RegisterUiState> {
        return emailState
    }

    fun resetCodeRequest() {
        viewModelScope.launch {
            uiStateProvider.resetCodeRequest()
        }
    }

    fun start(stepId: String) {
        // The step's UI state is collected only for the first step id received.
        if (currentStepId == null) {
            currentStepId = stepId
            // stateIn with SharingStarted.Eagerly begins collecting at once in viewModelScope, so
            // the onEach relay keeps copying every step state into emailState until the view model
            // is cleared.
            uiStateProvider.stepFlow(stepId)
                .onEach { emailState.emit(it) }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.Eagerly,
                    initialValue = RegisterUiState.Loading,
                )
        }
    }
}
