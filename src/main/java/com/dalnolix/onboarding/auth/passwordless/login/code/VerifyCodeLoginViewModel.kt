/*
 * Drives a login screen where the user verifies an emailed code. Repository states for the "code"
 * flow and the saved-state email are forwarded into the UI state flow, and a Zendesk config is
 * loaded into a separate nullable flow. Each user action launches a repository call in
 * viewModelScope and returns nothing, so the screen sees results only through the observed state.
 * Code requests are gated by a temporary lock.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.account.domain.ZendeskConfigUseCase
import com.dalnolix.onboarding.auth.passwordless.RequestCodeLock
import com.dalnolix.onboarding.auth.passwordless.register.CodeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import zendesk.ZendeskConfig

class VerifyCodeLoginViewModel(
    handle: SavedStateHandle,
    private val uiStateProvider: VerifyCodeRepository,
    private val zendeskConfigUseCase: ZendeskConfigUseCase,
    private val requestCodeTemporaryLock: RequestCodeLock
) : ViewModel() {

    /**
     * Saved state must contain "email"; if it is missing, the !! throws while the view model is
     * being constructed.
     */
    private var email = handle.get<String>("email")!!

    private val mutableUiState: MutableStateFlow<CodeUiState> = MutableStateFlow(CodeUiState.Idle)
    val uiState: Flow<CodeUiState>
        get() = mutableUiState

    private val mutableZendeskConfig: MutableStateFlow<ZendeskConfig?> = MutableStateFlow(null)
    /**
     * This stays null until the use case emits, and keeps its last value if loading fails.
     */
    val zendeskConfig: Flow<ZendeskConfig?>
        get() = mutableZendeskConfig.asStateFlow()

    init {
        // Collected eagerly so every provider state is forwarded into mutableUiState
        uiStateProvider.observeState("code", email)
            .onEach { mutableUiState.emit(it) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = CodeUiState.Idle
            )

        viewModelScope.launch {
            // catch logs the failure and ends the flow, so the exception does not escape the
            // launched coroutine.
            zendeskConfigUseCase.execute()
                .catch { Logger.e(it, "Failed to get zendesk config") }
                .onEach { mutableZendeskConfig.emit(it) }
                .collect()
        }

    }

    fun resendCode() {
        viewModelScope.launch {
            uiStateProvider.resendCode()
        }
    }

    fun verifyCode(code: String) {
        viewModelScope.launch {
            uiStateProvider.verifyCode(code)
        }
    }

    fun requestCode(email: String) {
        // lock() runs in its own coroutine, apart from the request, so the lock is set even while
        // requestCode is still suspended.
        if (!requestCodeTemporaryLock.isLocked()) {
            viewModelScope.launch {
                uiStateProvider.requestCode(email)
            }
            viewModelScope.launch {
                requestCodeTemporaryLock.lock()
            }
        }
    }

    fun changeEmail(email: String) {
        viewModelScope.launch {
            uiStateProvider.changeEmail(email)
        }
    }

    fun dismissError() {
        viewModelScope.launch {
            uiStateProvider.dismissError()
        }
    }
}
