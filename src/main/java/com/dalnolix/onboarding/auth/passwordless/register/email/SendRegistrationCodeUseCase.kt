/*
 * Sends a verification code to the stored registration email and reports progress as
 * PasswordlessState in a state flow. A request moves the state from Loading to either EmailSent,
 * which carries the address, or Error, which carries a resolved message. reset returns it to Idle.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email

import timber.log.Timber
import com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel
import com.dalnolix.onboarding.data.repository.UserRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SendRegistrationCodeUseCase(
    private val authRepository: UserRepository,
    private val exceptionHandler: ErrorMessageResolver,
    private val registrationValuesRepository: RegisterViewModel,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val registrationState = MutableStateFlow<PasswordlessState>(PasswordlessState.Idle)

    suspend fun reset() {
        registrationState.emit(PasswordlessState.Idle)
    }

    fun getState(): Flow<PasswordlessState> {
        return registrationState
    }

    suspend fun requestCode() {
        // The whole request, including the state updates, runs on the injected IO dispatcher.
        withContext(ioDispatcher) {
            try {
                registrationState.emit(PasswordlessState.Loading)

                // Reads the email once, taking whatever value the flow emits first.
                val email = registrationValuesRepository.email.first()
                authRepository.sendVerificationCode(email)
                registrationState.emit(PasswordlessState.EmailSent(email))
            } catch (e: CancellationException) {
                // Rethrows cancellation so the coroutine stops instead of reporting Error; on the
                // JVM kotlinx's CancellationException is this same java.util.concurrent type.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to request code for registration")
                // Any other failure is logged and turned into a user-facing message through the
                // resolver.
                registrationState.emit(PasswordlessState.Error(exceptionHandler.getErrorMessage(e)))
            }
        }
    }
}
