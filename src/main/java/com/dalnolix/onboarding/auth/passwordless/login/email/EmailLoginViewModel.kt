/*
 * Exposes the email login screen state and forwards UI actions to EmailLoginUiStateProvider, each
 * launched in viewModelScope.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class EmailLoginViewModel(
    private val uiStateProvider: EmailLoginUiStateProvider
) : ViewModel() {

    private val screenStateFlow: MutableStateFlow<RegisterUiState> =
        MutableStateFlow(RegisterUiState.Loading)

    val screenState: Flow<RegisterUiState> = screenStateFlow

    init {
        // stateIn with Eagerly starts collecting in viewModelScope at once; its returned flow is
        // dropped, and onEach copies each state into screenStateFlow.
        uiStateProvider.buildStepStateFlow("email")
            .onEach { screenStateFlow.emit(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, RegisterUiState.Loading)
    }

    fun requestCode() {
        viewModelScope.launch {
            uiStateProvider.requestCode()
        }
    }

    /**
     * Resets the request state, then requests a code for the current text.
     */
    fun submitStep() {
        viewModelScope.launch {
            uiStateProvider.submitCurrentStep()
        }
    }

    /**
     * Changing the text also resets the request state through the combine in the provider.
     */
    fun submitEmail(email: String) {
        viewModelScope.launch {
            uiStateProvider.setStepId(email)
        }
    }
}
