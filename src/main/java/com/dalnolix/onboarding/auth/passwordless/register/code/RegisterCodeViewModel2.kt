/*
 * Backs the registration code screen: it exposes step UI state and a help-center configuration as
 * flows, and forwards code, resend and register actions to uiStateProvider and storeCodeUseCase.
 * The config is collected from init into configState, and step state is copied into uiState once
 * loadStep runs. Every asynchronous action is launched in viewModelScope, so it is cancelled when
 * the view model is cleared.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.account.domain.ZendeskSupportProvider
import com.dalnolix.onboarding.auth.passwordless.ResendCooldown
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import zendesk.configurations.Configuration as HelpCenterConfig

class RegisterCodeViewModel2(
    private val storeCodeUseCase: RegistrationCodeSetter,
    private val uiStateProvider: RegisterCodeViewModel,
    private val requestCodeTemporaryLock: ResendCooldown,
    zendeskConfigUseCase: ZendeskSupportProvider
) : ViewModel() {

    private val configState = MutableStateFlow<HelpCenterConfig?>(null)
    private val uiState = MutableStateFlow<RegisterUiState>(RegisterUiState.Loading)
    private var currentStepId: String? = null

    init {
        // An error from the config flow is logged and ends collection; configState then keeps its
        // last value, or null if none arrived.
        viewModelScope.launch {
            zendeskConfigUseCase.getSupportConfigFlow()
                .catch { e -> Timber.e(e, "Failed to get zendesk config") }
                .onEach { configState.emit(it) }
                .collect()
        }
    }

    val stepTextFlow: StateFlow<RegisterUiState> get() = uiState

    /**
     * Collectors get nothing until a first config arrives, because the initial null is filtered
     * out.
     */
    val configFlow: Flow<HelpCenterConfig> get() = configState.filterNotNull()

    fun resendCode() {
        viewModelScope.launch {
            uiStateProvider.requestCodeAndRegister()
        }
    }

    fun submitCode(code: String) {
        storeCodeUseCase.saveVerificationCode(code)
    }

    fun loadStep(stepId: String) {
        // Later calls, even with another stepId, are ignored, so only the first step is ever
        // observed.
        if (currentStepId != null) return // we can only load the step once
        currentStepId = stepId
        // SharingStarted.Eagerly makes stateIn start collecting at once in viewModelScope; the
        // returned StateFlow is not kept, so the onEach copy into uiState is what the screen sees.
        uiStateProvider.observeStep(stepId)
            .onEach { uiState.emit(it) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = RegisterUiState.Loading
            )
    }

    fun requestCodeAndRegister() {
        viewModelScope.launch {
            uiStateProvider.register()
        }
    }

    fun requestCode() {
        // While the cooldown is active the call does nothing. The resend and startCooldown run in
        // separate coroutines, so neither waits for the other.
        if (!requestCodeTemporaryLock.cooldownActive) {
            viewModelScope.launch {
                uiStateProvider.resendCode()
            }

            viewModelScope.launch {
                requestCodeTemporaryLock.startCooldown()
            }
        }
    }

    fun navigateBack() {
        viewModelScope.launch {
            uiStateProvider.requestCode()
        }
    }
}
