package com.dalnolix.init

import Q.r_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.DisposableHolder
import com.dalnolix.auth.domain.SessionChecker
import com.dalnolix.init.model.ErrorState
import com.dalnolix.init.model.StartHomeState
import com.dalnolix.init.model.StartOnboardingState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import q0.a_2

/**
 * A view model used before a UI exists to setup the session for a user. This view
 * model is used to either [StartOnboardingState] or [StartHomeState].
 * Upon starting the session, we fetch flow and regions before continuing.
 */
class InitViewModel(
    userLoggedInChecker: SessionChecker,
    private val onboardingPreparer: OnboardingPreparer,
) : ViewModel() {
    private val disposables = DisposableHolder()
    private val loggedInSubject: a_2<StartHomeState> = a_2.x0()
    private val preparedSubject: a_2<StartOnboardingState> = a_2.x0()
    private val navigationSubject: a_2<ErrorState> = a_2.x0()

    // Each stream delivers a state only once, marking it consumed on the way out
    val navigationStream: r_2<ErrorState>
        get() = navigationSubject.E { !it.consumed }.C { it.consumed = true }

    val loginStream: r_2<StartHomeState>
        get() = loggedInSubject.E { !it.consumed }.C { it.consumed = true }
    val onboardingStream: r_2<StartOnboardingState>
        get() = preparedSubject.E { !it.consumed }.C { it.consumed = true }

    init {
        viewModelScope.launch {
            // Only a user without a session runs preparation; an existing session goes straight to
            // home.
            if (userLoggedInChecker.hasUserSession())
                loggedInSubject.e(StartHomeState())
            else
                runPreparation()
        }
    }

    private suspend fun runPreparation() {
        try {
            onboardingPreparer.prepare()
            preparedSubject.e(StartOnboardingState())
        } catch (expected: CancellationException) {
            throw expected
        } catch (unExpected: Exception) {
            // The ErrorState lets the activity show its retry control, which calls startOnboarding
            // to run preparation again.
            navigationSubject.e(ErrorState())
            P0.a_2.e(unExpected, "Failed to prepare onboarding")
        }
    }

    /**
     * Each call launches an independent run; the activity hides its retry control first so one tap
     * starts one run.
     */
    fun startOnboarding() {
        viewModelScope.launch { runPreparation() }
    }

    override fun onCleared() = disposables.dispose()
}
