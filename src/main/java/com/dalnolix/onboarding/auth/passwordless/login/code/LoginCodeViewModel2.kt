/*
 * Mirrors the login-code UI state from a LoginCodeViewModel into its own flow, exposes a
 * help-center configuration loaded from ZendeskSupportProvider, and forwards each user action to
 * LoginCodeViewModel in a coroutine on viewModelScope. Code requests through submitEmail are gated
 * by a ResendCooldown.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.account.domain.ZendeskSupportProvider
import com.dalnolix.onboarding.auth.passwordless.ResendCooldown
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import zendesk.configurations.Configuration as HelpCenterConfig

class LoginCodeViewModel2(
    handle: SavedStateHandle,
    private val uiStateProvider: LoginCodeViewModel,
    private val zendeskConfigUseCase: ZendeskSupportProvider,
    private val requestCodeTemporaryLock: ResendCooldown //used in submitEmail(Request code)
): ViewModel() {
    /**
     * The "email" argument must be present in the saved state; the !! throws during construction
     * otherwise.
     */
    private var email = handle.get<String>("email")!!

    @Suppress("PropertyName")
    private val CodeState = MutableStateFlow<RegisterUiState>(RegisterUiState.Loading)

    @Suppress("PropertyName")
    private val ErrorState = MutableStateFlow<HelpCenterConfig?>(null)
    /**
     * Starts as Loading until the first state arrives from uiStateProvider.
     */
    val code: Flow<RegisterUiState>
        get() = CodeState
    val error: Flow<HelpCenterConfig?>
        get() = ErrorState.asStateFlow()

    init {
        // SharingStarted.Eagerly starts collecting at once in viewModelScope, copying each
        // emission into CodeState until the scope is cancelled; the returned StateFlow is not
        // kept.
        uiStateProvider.observeState("code", email).onEach {
            CodeState.emit(it)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, RegisterUiState.Loading)
        viewModelScope.launch {
            // A failure is logged and ends collection, leaving ErrorState at its last value, or
            // null if nothing arrived.
            zendeskConfigUseCase.getSupportConfigFlow()
                .catch {
                        e -> Timber.e(e, "Failed to get zendesk config")
                }
                .onEach {
                    ErrorState.emit(it)
                }
                .collect()
        }

    }

    fun requestCode() {
        viewModelScope.launch {
            uiStateProvider.login()
        }
    }

    fun submitCode(code: String) {
        viewModelScope.launch {
            uiStateProvider.setEmail(code)
        }
    }
    fun submitEmail(email: String) {
        // While the cooldown is active, the call does nothing.
        if (!requestCodeTemporaryLock.cooldownActive) {
            viewModelScope.launch {
                uiStateProvider.requestCode(email)
            }
            // Launched separately, so the cooldown starts without waiting for the request to
            // finish.
            viewModelScope.launch {
                requestCodeTemporaryLock.startCooldown()
            }
        }
    }
    fun verifyEmail(email: String) {
        viewModelScope.launch {
            uiStateProvider.submitCode(email)
        }
    }
    fun resetState() {
        viewModelScope.launch {
            uiStateProvider.resendCode()
        }
    }
}
