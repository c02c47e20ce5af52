/*
 * Builds the screen state stream for a registration step that offers two options, and stores the
 * user's pick. stepFlow validates the step, then loads the step's content and its current points
 * once. It then switches to a stream that combines the validation result with the stored answer
 * for that step, rebuilding the whole screen state on every change. It emits Loading first, and if
 * anything fails it logs the error and emits Initial. saveAndValidate saves the chosen index and
 * then asks for a debounced validation of the same step.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.binary

import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationViewModel
import com.dalnolix.onboarding.auth.passwordless.register.ValidationResult
import com.dalnolix.onboarding.auth.passwordless.register.ValidationResultMapper
import com.dalnolix.onboarding.auth.passwordless.register.select.SelectionSaver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class BinarySelectStep(
    private val valuesProvider: BinarySelectLoader,
    private val pointsProvider: RegistrationPointsSource,
    private val storeSelection: SelectionSaver,
    private val validation: RegistrationViewModel,
    private val registrationValuesRepository: RegisterViewModel,
    private val validationMapper: ValidationResultMapper,
    private val answerToSelectionMapper: AnswerChecker,
) {

    fun stepFlow(stepId: String): Flow<RegisterUiState> {
        // The builder emits a single pair, so flatMapLatest switches only once, and the combined
        // inner stream then runs for as long as the flow is collected.
        return flow {
            // This runs inside the builder, so validation happens again on each new collection,
            // before any content is loaded.
            validation.validateAnswer(stepId)
            // Points are read with first(), so later point changes don't refresh this state; only
            // new validation results or answers do.
            emit(
                Pair(
                    valuesProvider.load(stepId),
                    pointsProvider.observeStepPoints(stepId).first()
                )
            )
        }.flatMapLatest { (values, points) ->
            combine<ValidationResult, String, RegisterUiState>(
                validation.uiState,
                registrationValuesRepository.answers.map { it[stepId].orEmpty() }
            ) { validationResult, answer ->

                val errorState = validationMapper.mapValidationResult(
                    validationResult = validationResult,
                    buttonText = values.actionButton
                )

                // Options stay selectable only while the validation is not incomplete
                val optionsEnabled = validationResult !is ValidationResult.Incomplete
                // Each option's isSelected comes from matching the same stored answer against that
                // option's optionId. If validation is Incomplete, both options are disabled, but
                // the button state still comes from the mapper.
                RegisterUiState.ScreenUiState.PointsUiState.BinarySelectUiState(
                    title = values.title,
                    pointsEarned = values.points,
                    buttonState = errorState.buttonState,
                    points = points,
                    toolbarTitle = values.toolbarTitle,
                    learnMoreState = RegisterUiState.HasLearnMore.LearnMoreUiState(
                        title = values.learnMoreValues.title,
                        paragraphs = values.learnMoreValues.paragraphs,
                    ),
                    firstSelectOption = RegisterUiState.ScreenUiState.PointsUiState.BinarySelectUiState.SelectOption(
                        optionId = values.firstOption.optionId,
                        text = values.firstOption.text,
                        isEnabled = optionsEnabled,
                        isSelected = answerToSelectionMapper.matchesIndex(
                            answer = answer,
                            index = values.firstOption.optionId,
                        ),
                    ),
                    secondSelectOption = RegisterUiState.ScreenUiState.PointsUiState.BinarySelectUiState.SelectOption(
                        optionId = values.secondOption.optionId,
                        text = values.secondOption.text,
                        isEnabled = optionsEnabled,
                        isSelected = answerToSelectionMapper.matchesIndex(
                            answer = answer,
                            index = values.secondOption.optionId,
                        ),
                    )
                )
            }
        }.catch { error ->
            Timber.e(error, "Failed to provide state for binary select")
            // Any upstream failure, from validation, loading, points or the combine, ends up here,
            // and the flow completes after Initial. onStart comes after catch, so Loading is
            // emitted first, before any of this runs.
            emit(RegisterUiState.Initial)
        }.onStart { emit(RegisterUiState.Loading) }
    }

    suspend fun saveAndValidate(index: Int, stepId: String) {
        // Saving comes first, so the validation request is made only after saveAnswer returns; if
        // saving throws, no validation is requested.
        storeSelection.saveAnswer(stepId, index)
        validation.debounceValidateAnswer(stepId)
    }
}
