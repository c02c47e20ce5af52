package com.dalnolix.init

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.DisposableHolder
import com.dalnolix.auth.domain.SessionChecker
import com.dalnolix.init.model.ErrorState
import com.dalnolix.init.model.StartHomeState
import com.dalnolix.init.model.StartOnboardingState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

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
    private val loggedInSubject: BehaviorSubject<StartHomeState> = BehaviorSubject.create()
    private val preparedSubject: BehaviorSubject<StartOnboardingState> = BehaviorSubject.create()
    private val navigationSubject: BehaviorSubject<ErrorState> = BehaviorSubject.create()

    // Each stream delivers a state only once, marking it consumed on the way out
    val navigationStream: Observable<ErrorState>
        get() = navigationSubject.filter { !it.consumed }.doOnNext { it.consumed = true }

    val loginStream: Observable<StartHomeState>
        get() = loggedInSubject.filter { !it.consumed }.doOnNext { it.consumed = true }
    val onboardingStream: Observable<StartOnboardingState>
        get() = preparedSubject.filter { !it.consumed }.doOnNext { it.consumed = true }

    init {
        viewModelScope.launch {
            // Only a user without a session runs preparation; an existing session goes straight to
            // home.
            if (userLoggedInChecker.hasUserSession())
                loggedInSubject.onNext(StartHomeState())
            else
                runPreparation()
        }
    }

    private suspend fun runPreparation() {
        try {
            onboardingPreparer.prepare()
            preparedSubject.onNext(StartOnboardingState())
        } catch (expected: CancellationException) {
            throw expected
        } catch (unExpected: Exception) {
            // The ErrorState lets the activity show its retry control, which calls startOnboarding
            // to run preparation again.
            navigationSubject.onNext(ErrorState())
            Timber.e(unExpected, "Failed to prepare onboarding")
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
