/*
 * Drives the welcome screen's onboarding state through a registration round trip. register emits
 * LoadingState and calls the registrar, and a thrown exception sets ErrorState. The result comes
 * back as a broadcast: success starts the onboarding completion step, failure sets ErrorState, and
 * a client-identifier request is only logged. Every non-null intent is acknowledged with the SDK
 * before it is dispatched.
 */
package com.dalnolix.passivetracking.presentation.onboarding.welcome

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.passivetracking.domain.OnboardingCollector
import com.dalnolix.passivetracking.domain.UsageMonitorRegistrar
import com.dalnolix.passivetracking.presentation.onboarding.OnboardingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class WelcomeViewModel(
    private val completeStep: OnboardingCollector,
    private val registerUseCase: UsageMonitorRegistrar
) :
    ViewModel() {
    private val mutableState: MutableStateFlow<OnboardingState> = MutableStateFlow(OnboardingState.SuccessState.INSTANCE)
    val state: StateFlow<OnboardingState> = mutableState.asStateFlow()

    /**
     * Emits SuccessState to clear the loading state, then waits for the completion step. Any
     * failure other than cancellation becomes ErrorState.
     */
    private fun launchCompletion() {
        viewModelScope.launch {
            try {
                mutableState.emit(OnboardingState.SuccessState.INSTANCE)
                completeStep.observeOnboarding()
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Timber.e("Completion failed")
                mutableState.emit(OnboardingState.ErrorState.INSTANCE)
            }
        }
    }

    /**
     * Sets ErrorState, which the screen then shows after a failed-registration broadcast.
     */
    private fun clearState() {
        mutableState.value = OnboardingState.ErrorState.INSTANCE
    }

    fun handleBroadcast(intent: Intent?) {
        if (intent == null) {
            return
        }

        // Acknowledged before the when, so actions that no branch handles are still acknowledged.
        UMSDK.acknowledgeBroadcast(intent)
        when (intent.action) {
            "ACTION_REGISTRATION_SUCCEEDED" -> {
                Timber.i("Registration succeeded")

                launchCompletion()
            }

            "ACTION_REGISTRATION_FAILED" -> {
                // Null only when the intent has no extras. If extras exist but the key is missing,
                // getInt gives 0.
                val registrationFailureReason = intent.extras?.getInt("EXTRA_REGISTRATION_FAILURE_REASON")
                Timber.e("Registration failed. Reason: " + registrationFailureReason)
                clearState()
            }

            "ACTION_SELECT_CLIENT_IDENTIFIER" -> {
                Timber.w("Registration: select client identifier")
            }
        }
    }

    fun register() {
        viewModelScope.launch {
            // Emitted before the call so the screen shows progress until a broadcast or an
            // exception replaces it.
            mutableState.emit(OnboardingState.LoadingState.INSTANCE)

            try {
                registerUseCase.register()
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Timber.e("Registration failed")
                mutableState.emit(OnboardingState.ErrorState.INSTANCE)
            }
        }
    }
}
