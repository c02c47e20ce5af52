/*
 * Drives the email step of passwordless login as a small state machine held in a state flow.
 * requestLoginCode sets Loading, calls the repository's resetPassword on the IO dispatcher, then
 * sets EmailSent or Error, and resetState returns the state to Idle.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email

import timber.log.Timber
import com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState
import com.dalnolix.onboarding.data.repository.UserRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class EmailLoginViewModel2(
    private val authRepository: UserRepository,
    private val exceptionHandler: ErrorMessageResolver,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Starts at Idle. As a StateFlow it keeps only the latest state, so a collector that joins
     * late sees just the current one.
     */
    private val _stateFlow = MutableStateFlow<PasswordlessState>(PasswordlessState.Idle)


    suspend fun resetState() {
        _stateFlow.emit(PasswordlessState.Idle)
    }

    fun getStateFlow():Flow<PasswordlessState> {
        return _stateFlow
    }

    suspend fun requestLoginCode(email: String) {
        withContext(ioDispatcher) {
            try {
                _stateFlow.emit(PasswordlessState.Loading)
                authRepository.resetPassword(
                    email
                )
                _stateFlow.emit(PasswordlessState.EmailSent(email))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to request code for login")
                _stateFlow.emit(PasswordlessState.Error(exceptionHandler.getErrorMessage(e)))
            }

        }
    }
}
