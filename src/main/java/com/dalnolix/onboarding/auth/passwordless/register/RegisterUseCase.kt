package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver
import com.dalnolix.onboarding.data.repository.UserRepository
import java.util.concurrent.CancellationException

class RegisterUseCase(
    private val authRepository: UserRepository,
    private val exceptionHandler: ErrorMessageResolver,
) {
    suspend fun register(
        password: String,
        tosCheckMillis: String,
        privacyCheckMillis: String,
    ): ValidationResult = try {
        authRepository.changeCredentials(
            privacyCheckMillis = privacyCheckMillis,
            tosCheckMillis = tosCheckMillis,
            password = password,
        )
        ValidationResult.Complete
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure is turned into an Invalid result with a readable message, so the
        // caller never sees the exception.
        ValidationResult.Invalid(exceptionHandler.getErrorMessage(e))
    }
}
