/*
 * Turns a ValidationResult into the feedback and button state for a step. Only Complete enables
 * the button, and the label is always buttonText. Both Incomplete and Invalid disable the button.
 * The difference is that Invalid can also show an error.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.app.Feedback
import com.dalnolix.onboarding.auth.passwordless.register.input.ErrorWithButtonState

class ValidationResultMapper {
    fun mapValidationResult(validationResult: ValidationResult, buttonText: String): ErrorWithButtonState {
        return when (validationResult) {
            ValidationResult.Complete -> {
                ErrorWithButtonState(
                    errorState = Feedback.Hidden,
                    buttonState = ButtonState.Enabled(ButtonLabel.ErrorMessageText(buttonText))
                )
            }

            ValidationResult.Incomplete -> {
                ErrorWithButtonState(
                    errorState = Feedback.Hidden,
                    buttonState = ButtonState.Disabled(ButtonLabel.ErrorMessageText(buttonText))
                )
            }

            is ValidationResult.Invalid -> {
                // Feedback is shown only when a message is present. Invalid("Bad email") shows
                // that error with a disabled button, while Invalid() looks the same to the user as
                // Incomplete.
                val errorState = if (validationResult.errorMessage != null) {
                    Feedback.Error(ButtonLabel.ErrorMessageText(validationResult.errorMessage))
                } else {
                    Feedback.Hidden
                }
                ErrorWithButtonState(errorState, ButtonState.Disabled(ButtonLabel.ErrorMessageText(buttonText)))
            }
        }
    }
}
