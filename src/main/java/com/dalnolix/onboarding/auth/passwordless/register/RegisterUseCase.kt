/*
 * Runs a credentials change through the repository and wraps the outcome in a ValidationResult.
 * Any failure becomes Invalid with a resolved message, but cancellation still propagates.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver
import com.dalnolix.onboarding.data.repository.UserRepository
import java.util.concurrent.CancellationException

class RegisterUseCase(
    private val authRepository: UserRepository,
    private val exceptionHandler: ErrorMessageResolver,
) {
    suspend fun register(
        scenarioId: String,
        question: String,
        answer: String,
    ): ValidationResult = try {
        // The arguments are remapped: answer becomes newPassword, question becomes flowId, and
        // scenarioId becomes codeMethod.
        authRepository.changeCredentials(
            newPassword = answer,
            flowId = question,
            codeMethod = scenarioId,
        )
        ValidationResult.Complete
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ValidationResult.Invalid(exceptionHandler.getErrorMessage(e))
    }
}
