/*
 * Decides, on the injected dispatcher rather than the calling thread, whether edited personal
 * details may be saved by comparing the edited field map with the original one. The result is one
 * of three states. The two states other than ValidChange carry a per-field feedback map: each null
 * or empty field gets the empty-field error, and every other field gets hidden feedback.
 */
package com.dalnolix.account.presentation.personaldetails

import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.Feedback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PersonalDetailsValidator(
    private val defaultDispatcher: CoroutineDispatcher
) {
    sealed class ValidationState {
        data class InvalidChange(
            override val fieldsErrorState: Map<String, Feedback>
        ) : ValidationState(), FieldsErrorHolder

        data class NotChangedState(
            override val fieldsErrorState: Map<String, Feedback>
        ) : ValidationState(), FieldsErrorHolder

        object ValidChange : ValidationState()
    }

    private fun Map.Entry<String, String?>.toFieldResult() = if (value.isNullOrEmpty()){
        Feedback.Error(ButtonLabel.ErrorMessageResource(AppStrings.emptyFieldMessage))
    } else {
        Feedback.Hidden
    }
    private fun Map<String, String?>.hasEmptyValue() = values.any { it.isNullOrEmpty() }

    suspend fun computeFieldsState(
        updatedData: Map<String, String?>,
        originalData: Map<String, String?>
    ): ValidationState = withContext(defaultDispatcher) {
        // Branch order matters because only the first test requires every field to be filled. For
        // example, original {name=A} and updated {name=""} fail it and yield InvalidChange, with
        // name mapped to the error.
        when {
            // Data changed and every field is filled in
            updatedData != originalData && updatedData.hasEmptyValue().not() -> ValidationState.ValidChange
            updatedData != originalData -> ValidationState.InvalidChange(
                updatedData.mapValues { fieldEntry -> fieldEntry.toFieldResult() }
            )
            else -> ValidationState.NotChangedState(
                updatedData.mapValues { fieldEntry -> fieldEntry.toFieldResult() }
            )
        }
    }

    interface FieldsErrorHolder {

        val fieldsErrorState: Map<String, Feedback>
    }
}
