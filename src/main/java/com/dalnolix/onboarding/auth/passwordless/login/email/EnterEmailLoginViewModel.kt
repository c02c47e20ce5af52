package com.dalnolix.onboarding.auth.passwordless.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.CodeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class EnterEmailLoginViewModel(
    private val uiStateProvider: UiStateProvider
) : ViewModel() {

    /**
     * Starts as Idle and holds the latest state copied from the provider; uiState exposes it only
     * as a read-only Flow.
     */
    private val mutableUiState: MutableStateFlow<CodeUiState> = MutableStateFlow(CodeUiState.Idle)

    /** Represents the UI state for the email entry screen. */
    val uiState: Flow<CodeUiState>
        get() = mutableUiState

    init {
        // SharingStarted.Eagerly starts collecting right away in viewModelScope, copying each
        // emission of the "email" field into mutableUiState; the stateIn result is discarded, so
        // this runs only for that side effect until the scope is cancelled.
        uiStateProvider.observeField("email")
            .onEach { mutableUiState.emit(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, CodeUiState.Idle)
    }

    fun onNextClicked() {
        viewModelScope.launch {
            uiStateProvider.onContinue()
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            uiStateProvider.onBack()
        }
    }

    fun onEmailChanged(email: String) {
        // Each edit starts its own coroutine and returns without waiting for the provider.
        viewModelScope.launch {
            uiStateProvider.onEmailChanged(email)
        }
    }
}
