/*
 * Turns a step id into a stream of screen states for a registration input step. Validation is
 * started and the step's texts, keyboard type and points are loaded once. After that, each change
 * in validation state or in the stored answer for the step yields a new InputUiState. The stream
 * starts with Loading, and on failure it logs and ends with Initial.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

import com.dalnolix.app.composables.FieldState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationViewModel
import com.dalnolix.onboarding.auth.passwordless.register.ValidationResultMapper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class RegistrationInputUseCase(
    private val textsKeyboardTypeAndPointsProvider: RegisterInputLoader,
    private val registrationValuesRepository: RegisterViewModel,
    private val validation: RegistrationViewModel,
    private val validationToErrorWithButtonStateMapper: ValidationResultMapper,
) {

    /**
     * flatMapLatest gets a single loaded triple, so the inner combine is collected once and keeps
     * emitting while its sources emit.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeStepState(stepId: String) =
        flow {
            // This runs before the load, so if it throws, loading is skipped and the collector
            // receives Initial from the catch below.
            validation.validateAnswer(stepId)
            emit(textsKeyboardTypeAndPointsProvider.load(stepId))
        }.flatMapLatest { (texts, keyboardType, registrationPoints) ->
            combine(
                validation.uiState,
                registrationValuesRepository.answers.map { it[stepId] ?: "" },
            ) { state, value ->
                val validationResult = validationToErrorWithButtonStateMapper.mapValidationResult(
                    state,
                    texts.actionButton,
                )
                // Rebuilt on every combined emission. For example, if answers has no entry for
                // stepId, the text is empty and only the error and button state come from the
                // mapped uiState.
                RegisterUiState.ScreenUiState.PointsUiState.InputUiState(
                    toolbarTitle = texts.toolbarTitle,
                    title = texts.title,
                    points = registrationPoints,
                    buttonState = validationResult.buttonState,
                    pointsEarned = texts.points,
                    outlinedType = FieldState.Input(
                        title = FieldState.OptionalText.Absent,
                        text = value,
                        errorState = validationResult.errorState,
                        placeholder = FieldState.OptionalText.Present(texts.placeholder),
                        enabled = true,
                        keyboardType = keyboardType,
                    ),
                    learnMoreState = RegisterUiState.HasLearnMore.LearnMoreUiState(
                        title = texts.learnMore.title,
                        paragraphs = texts.learnMore.paragraphs,
                    ),
                )
            }
        }.onStart<RegisterUiState> {
            emit(RegisterUiState.Loading)
        }.catch { t ->
            Timber.e(t, "Failed to get state")
            // catch handles only upstream failures, including those inside the combine. After
            // emitting Initial the flow completes, so observeStepState must be collected again to
            // resume.
            emit(RegisterUiState.Initial)
        }

    suspend fun validate(stepId: String) {
        // The result of validation reaches the screen through validation.uiState in
        // observeStepState.
        validation.debounceValidateAnswer(stepId)
    }
}
