/*
 * Produces the UI state for a dropdown step of passwordless registration and stores the user's
 * choice. observe first validates the step, then loads the dropdown values and the step's points.
 * It then combines the live validation result with the stored answer for that step into a
 * DropdownSelectUiState. Loading is emitted before the first state, and Initial is emitted on a
 * failure in the combined stream. saveAndValidate saves a selection and then asks for a debounced
 * validation.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown

import com.dalnolix.app.SelectorUiState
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

class PointsUpdaterImpl(
    private val valuesProvider: DropDownValuesUseCase,
    private val validation: RegistrationViewModel,
    private val storeSelection: SelectionSaver,
    private val pointsProvider: RegistrationPointsSource,
    private val registrationValuesRepository: RegisterViewModel,
    private val validationMapper: ValidationResultMapper
) {

    /**
     * The outer flow block runs once for each collector and emits a single pair. flatMapLatest
     * then switches to the combined stream, so Loading appears only after the values and points
     * have loaded.
     */
    fun observe(stepId: String): Flow<RegisterUiState> = flow {
        validation.validateAnswer(stepId)
        val dropDownValues = valuesProvider.load(stepId)
        // Points are read once per subscription.
        val steps = pointsProvider.observeStepPoints(stepId).first()
        // Pairing the two results lets the next stage destructure them.
        emit(dropDownValues to steps)
    }.flatMapLatest { (dropDownValues, steps) ->
        validation.uiState.combine<ValidationResult, String, RegisterUiState>(
            registrationValuesRepository.answers.map { values ->
                values[stepId].orEmpty()
            }
        ) { validation, key ->
            val validationState = validationMapper.mapValidationResult(
                validationResult = validation,
                buttonText = dropDownValues.actionButton
            )
            // The stored answer is the option's id; map it back to its label.
            val selectedOption =
                if (key.isBlank()) ""
                else dropDownValues.options.filterValues {
                        // options maps each label to its numeric id, so the stored id is matched
                        // against the values and the first matching label is kept. For example,
                        // with options {"Yes" to 1, "No" to 2} and key "2", the selected text is
                        // "No". A non-numeric key or an id with no match throws, and the catch
                        // below handles it.
                        it == key.toInt()
                    }
                    .keys.first()

            // Only the Incomplete result disables the selector; every other validation result
            // leaves it enabled.
            val enabled = validation !is ValidationResult.Incomplete
            val dropDownState =
                SelectorUiState(
                    text = selectedOption,
                    placeholder = dropDownValues.hint,
                    enabled = enabled,
                    options = dropDownValues.options,
                    errorState = validationState.errorState
                )
            val learnMore = RegisterUiState.HasLearnMore.LearnMoreUiState(
                title = dropDownValues.learnMoreValues.title,
                paragraphs = dropDownValues.learnMoreValues.paragraphs
            )
            RegisterUiState.ScreenUiState.PointsUiState.DropdownSelectUiState(
                title = dropDownValues.title,
                pointsEarned = dropDownValues.points,
                buttonState = validationState.buttonState,
                points = steps,
                toolbarTitle = dropDownValues.toolbarTitle,
                learnMoreState = learnMore,
                selectorUiState = dropDownState
            )
        }
            .catch { err ->
                Timber.e(err, "Failed to provide drop down ui state")
                // After the error is logged, Initial is the last value emitted, because catch ends
                // the stream.
                emit(RegisterUiState.Initial)
            }
            .onStart {
                emit(RegisterUiState.Loading)
            }
    }

    /**
     * The selection is saved before validation is requested, so the save completes before the
     * debounced check starts.
     */
    suspend fun saveAndValidate(stepId: Int, selection: String) {
        storeSelection.saveAnswer(selection, stepId)
        validation.debounceValidateAnswer(selection)
    }
}
