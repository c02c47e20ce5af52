/*
 * Validates one answer against the current scenario and publishes the result through a state flow
 * that starts out Invalid. Both entry points read the latest scenario id and answers map, pass
 * them to the validator's register call and emit its result. The debounced path first emits
 * Incomplete and waits one second.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RegistrationViewModel(
    private val registrationValuesRepository: RegisterViewModel,
    private val answerValidator: RegisterUseCase
) {
    private val stateFlow =
        MutableStateFlow<ValidationResult>(
            ValidationResult.Invalid()
        )

    val uiState: Flow<ValidationResult> = stateFlow

    private var job: Job? = null

    /**
     * coroutineScope suspends until the launched job finishes, so callers resume only after the
     * result is emitted.
     */
    suspend fun validateAnswer(question: String) {
        coroutineScope {
            job = launch {
                val scenarioId = registrationValuesRepository.scenarioId.first()
                val answers = registrationValuesRepository.answers.first()

                // Nothing to validate until an answer has been entered
                if (answers[question].isNullOrBlank()) {
                    return@launch
                }

                val validationResult = answerValidator.register(
                    scenarioId = scenarioId,
                    question = question,
                    answer = answers[question] ?: ""
                )

                stateFlow.emit(validationResult)
            }
        }
    }

    suspend fun debounceValidateAnswer(question: String) {
        // Stops a validation still pending from an overlapping call before starting a new one.
        job?.cancel()

        coroutineScope {
            job = launch {
                stateFlow.emit(ValidationResult.Incomplete)
                delay(1000)

                val scenarioId = registrationValuesRepository.scenarioId.first()
                val answers = registrationValuesRepository.answers.first()

                // Unlike validateAnswer, this path still validates a blank or missing answer,
                // sending it as an empty string.
                val validationResult = answerValidator.register(
                    scenarioId = scenarioId,
                    question = question,
                    answer = answers[question] ?: ""
                )

                stateFlow.emit(validationResult)
            }
        }
    }
}
