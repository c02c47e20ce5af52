/*
 * Runs an email-and-password sign-in on the injected ioDispatcher and reports its progress as
 * PasswordlessState values through a state flow. Callers collect loginStateFlow, call signIn, and
 * may call resetLoginState to go back to Idle. On success, login data is refreshed, registration
 * values are submitted and one event goes to each tracker. Any other exception is logged, recorded
 * as a failure event and emitted as an Error state.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.Event
import com.dalnolix.analytics.buildEvent
import com.dalnolix.auth.domain.LoginDataRefresher
import com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel
import com.dalnolix.onboarding.data.repository.UserRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

/**
 * This VM handles the required login actions to finish the login flow
 */
class PasswordlessLoginViewModel(
    private val authRepository: UserRepository,
    private val exceptionHandler: ErrorMessageResolver,
    private val registrationValuesRepository: RegisterViewModel,
    private val loginRefresher: LoginDataRefresher,
    private val firebaseEventsProcessor: AnalyticsTracker,
    private val appsFlyerEventsProcessor: AnalyticsTracker,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Starts at Idle; as a StateFlow it keeps only the latest state, and an emit equal to the
     * current value is not redelivered.
     */
    private val loginState: MutableStateFlow<PasswordlessState> =
        MutableStateFlow(PasswordlessState.Idle)

    /**
     * Exposed as a read-only Flow so that only this class can emit states.
     */
    val loginStateFlow: Flow<PasswordlessState> get() = loginState

    /**
     * Called only after every sign-in step has succeeded; it sends one event to each of the two
     * trackers, each with a null second argument.
     */
    private fun trackLoginEvents() {
        firebaseEventsProcessor.setUserProperties(
            Event("sign_in_successful", null)
        )
        appsFlyerEventsProcessor.setUserProperties(
            Event(
                "af_login",
                null
            )
        )
    }

    /**
     * Sets the state back to Idle, so collectors stop seeing the last result.
     */
    suspend fun resetLoginState() {
        loginState.emit(PasswordlessState.Idle)
    }

    /**
     * Every step runs on ioDispatcher, and the call suspends until a final state has been emitted,
     * returning Unit.
     */
    suspend fun signIn(email: String, password: String) = withContext(ioDispatcher) {
        try {
            // Emitted before the repository call so that observers see Loading while the call is
            // in progress.
            loginState.emit(PasswordlessState.Loading)
            authRepository.signInWithPassword(
                email = email,
                password = password
            )

            // These steps run in order and only if the sign-in did not throw; if any of them
            // throws, the error branch still runs even though the sign-in itself succeeded.
            loginRefresher.refreshLoginData()
            registrationValuesRepository.submit()
            trackLoginEvents()
            // Success is reported as EmailSent, carrying the same email that was passed in.
            loginState.emit(PasswordlessState.EmailSent(email = email))
        } catch (cause: CancellationException) {
            // Don't catch nor log, let it continue so it can be cancelled
            throw cause
        } catch (cause: Exception) {
            // Every non-cancellation exception from the steps above ends here, and only
            // firebaseEventsProcessor records the failure.
            Timber.e(cause, "Failed to log in")
            firebaseEventsProcessor.setUserProperties(
                buildEvent(name = "sign_in_unsuccessful",)
            )
            loginState.emit(
                PasswordlessState.Error(exceptionHandler.getErrorMessage(cause))
            )
        }
    }
}
