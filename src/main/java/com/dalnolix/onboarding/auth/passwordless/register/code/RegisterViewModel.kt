/*
 * Runs passwordless registration and publishes its progress as a state flow that starts Idle.
 * register takes the stored registration values, registers them, refreshes login data, records
 * success analytics and ends in EmailSent with the email. A failure is logged, tracked and ends in
 * Error with a resolved message. resetState puts the flow back to Idle, and
 * clearRegistrationValues calls submit on the values holder.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.Event
import com.dalnolix.analytics.buildEvent
import com.dalnolix.auth.domain.LoginDataRefresher
import com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel as RegistrationValuesRepository
import com.dalnolix.onboarding.data.repository.UserRepository
import java.util.concurrent.CancellationException
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class RegisterViewModel(
    private val authRepository: UserRepository,
    private val exceptionHandler: ErrorMessageResolver,
    private val registrationValuesRepository: RegistrationValuesRepository,
    private val loginRefresher: LoginDataRefresher,
    private val firebaseEventsProcessor: AnalyticsTracker,
    private val appsFlyerEventsProcessor: AnalyticsTracker,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * getState returns this typed only as Flow, so callers observe changes but are not handed the
     * emit API.
     */
    private val state = MutableStateFlow<PasswordlessState>(PasswordlessState.Idle)

    suspend fun clearRegistrationValues() {
        registrationValuesRepository.submit()
    }

    suspend fun resetState() {
        state.emit(PasswordlessState.Idle)
    }

    fun getState(): Flow<PasswordlessState> {
        return state
    }

    /**
     * Loading is emitted before any work starts, so observers see progress while the call runs on
     * ioDispatcher.
     */
    suspend fun register() = withContext(ioDispatcher) {
        try {
            state.emit(PasswordlessState.Loading)
            // first reads a single snapshot and stops collecting, waiting until the holder has
            // emitted a value.
            registrationValuesRepository.registrationValues.first().let { registrationValues ->
                authRepository.register(registrationValues)
                // Success tracking and EmailSent come only after both register and the refresh
                // return, so a throw from either skips them and goes to the catch block.
                loginRefresher.refreshLoginData()
                trackRegistrationSuccess()
                state.emit(PasswordlessState.EmailSent(registrationValues.email))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Failed to register")
            firebaseEventsProcessor.setUserProperties(buildEvent("sign_up_unsuccessful"))
            state.emit(PasswordlessState.Error(exceptionHandler.getErrorMessage(e)))
        }
    }

    /**
     * Sends one success event to each of the two trackers.
     */
    private fun trackRegistrationSuccess() {
        firebaseEventsProcessor.setUserProperties(
            Event(name = "sign_up_successful", null),
        )
        appsFlyerEventsProcessor.setUserProperties(
            Event(name = "af_complete_registration", null),
        )
    }
}
