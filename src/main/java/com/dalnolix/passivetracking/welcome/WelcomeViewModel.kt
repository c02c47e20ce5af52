/*
 * Drives a welcome-screen registration flow for passive tracking and publishes its progress as a
 * DeactivationState stream that starts at DeactivatedState. loadCredentials collects credentials
 * from the use case and hands each one to the controller's register. Each non-null intent goes to
 * the controller first, and then its action picks the next step: success starts tracking and
 * mirrors navigator page changes into the state, and failure sets FailedState. As a lifecycle
 * observer, it forwards only ON_RESUME to the controller.
 */
package com.dalnolix.passivetracking.welcome

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.passivetracking.DeactivationState
import com.dalnolix.passivetracking.GetPassiveTrackingCredentialsUseCase
import com.dalnolix.passivetracking.PassiveTrackingController
import com.dalnolix.passivetracking.PassiveTrackingNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger

class WelcomeViewModel(
    private val navigator: PassiveTrackingNavigator,
    private val passiveTrackingController: PassiveTrackingController,
    private val getPassiveTrackingCredentialsUseCase: GetPassiveTrackingCredentialsUseCase,
) : ViewModel(), LifecycleEventObserver {
    /**
     * The state is written both by direct assignment on failure and by emits from coroutines, so
     * whichever writes last wins.
     */
    private val mutableState = MutableStateFlow<DeactivationState>(DeactivationState.DeactivatedState)

    val uiState: StateFlow<DeactivationState> = mutableState.asStateFlow()

    fun handleIntent(intent: Intent?) {
        // A null intent is ignored entirely, and the controller never sees it.
        intent?.let { safeIntent ->
            with(passiveTrackingController) {
                // The controller receives the intent before the action check, including actions
                // that match no branch below.
                processIntent(safeIntent)
                when (safeIntent.action) {
                    "ACTION_REGISTRATION_SUCCEEDED" -> {
                        Logger.debug("Registration succeeded")
                        startTracking()
                    }
                    "ACTION_REGISTRATION_FAILED" -> {
                        // If the intent has no extras or no reason entry, the message ends in
                        // "null".
                        Logger.error("Registration failed. Reason: ${safeIntent.extras?.get("EXTRA_REGISTRATION_FAILURE_REASON")}")
                        showRegistrationFailed()
                    }
                    "ACTION_SELECT_CLIENT_IDENTIFIER" -> {
                        Logger.info("Registration: select client identifier")
                    }
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            passiveTrackingController.onResume()
        }
    }

    private fun showRegistrationFailed() {
        mutableState.value = DeactivationState.FailedState
    }

    fun loadCredentials() {
        viewModelScope.launch {
            getPassiveTrackingCredentialsUseCase.execute()
                .onStart {
                    // onStart runs before upstream collection begins, so the state becomes
                    // CredentialsReadyState even if the use case emits nothing or fails.
                    mutableState.emit(DeactivationState.CredentialsReadyState)
                }
                .collect { credentials -> passiveTrackingController.register(credentials) }
        }
    }

    private fun startTracking() {
        passiveTrackingController.onRegistrationSucceeded()
        // Each call launches another page-change collector, and viewModelScope cancels all of them
        // when the ViewModel is cleared.
        viewModelScope.launch {
            navigator.pageChanges()
                .collect { route -> mutableState.emit(DeactivationState.PageChangedState(route)) }
        }
    }
}
