/*
 * Backs a registration code-verification screen by exposing a UI state flow and a nullable support
 * config flow, and by forwarding user actions to injected collaborators. Step states for one step
 * id are copied into uiState once observeStep is called. The support config loads in init and
 * stays null if loading fails. Requesting a new code is gated by a temporary lock.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.account.domain.ZendeskConfigUseCase
import com.dalnolix.onboarding.auth.passwordless.RequestCodeLock
import com.dalnolix.onboarding.auth.passwordless.register.CodeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import zendesk.ZendeskConfig

class VerifyCodeRegistrationViewModel(
    private val storeCodeUseCase: StoreCodeUseCase,
    private val uiStateProvider: FeedItem,
    private val requestCodeTemporaryLock: RequestCodeLock,
    zendeskConfigUseCase: ZendeskConfigUseCase,
) : ViewModel() {
    /**
     * Set by the first observeStep call and never cleared, so only that first step id is ever
     * observed.
     */
    private var currentStepId: String? = null
    private val uiState = MutableStateFlow<CodeUiState>(CodeUiState.Idle)
    private val zendeskConfigState: MutableStateFlow<ZendeskConfig?> = MutableStateFlow(null)

    fun getUiState(): StateFlow<CodeUiState> {
        return uiState
    }

    fun getZendeskConfig(): Flow<ZendeskConfig?> {
        return zendeskConfigState.asStateFlow()
    }

    init {
        viewModelScope.launch {
            zendeskConfigUseCase.zendeskConfig()
                .catch { throwable ->
                    Logger.e(throwable, "Failed to get zendesk config")
                }.collect {
                    zendeskConfigState.emit(it)
                }
        }
    }

    fun resendCode() {
        viewModelScope.launch {
            uiStateProvider.sendCode()
        }
    }

    fun submitCode(code: String) {
        // Runs synchronously on the caller's thread; no coroutine is launched here.
        storeCodeUseCase.storeCode(code)
    }

    fun observeStep(stepId: String) {
        if (currentStepId == null) {
            currentStepId = stepId
            // Started eagerly so the step states are forwarded into uiState right away
            uiStateProvider
                .stepState(stepId)
                .onEach { uiState.emit(it) }
                .stateIn(viewModelScope, SharingStarted.Eagerly, CodeUiState.Idle)
        }
    }

    fun goBack() {
        viewModelScope.launch {
            uiStateProvider.navigateBack()
        }
    }

    fun requestCode() {
        if (!requestCodeTemporaryLock.isLocked()) {
            // Both calls are launched separately, so a slow new-code request does not delay
            // starting the lock.
            viewModelScope.launch { uiStateProvider.requestNewCode() }
            viewModelScope.launch { requestCodeTemporaryLock.startTemporaryLock() }
        }
    }

    fun openSupport() {
        viewModelScope.launch { uiStateProvider.showSupport() }
    }
}
