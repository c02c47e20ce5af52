/*
 * Maps the state of a passwordless request and the current answer to the feedback and action
 * button shown on a register step. Only Error shows feedback, carrying the state's message.
 * Loading puts the button into its loading state, while Idle enables it only when the validator
 * reports a non-empty answer. EmailSent leaves the button enabled. In every branch, the button
 * label is actionButton wrapped in ButtonLabel.ErrorMessageText.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.app.Feedback
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState
import com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeValidator
import com.dalnolix.onboarding.auth.passwordless.register.input.ErrorWithButtonState

class RequestResultMapper(
    private val answerValidator: LoginCodeValidator,
) {
    fun mapRequestResult(
        requestResult: PasswordlessState,
        answer: String,
        actionButton: String
    ): ErrorWithButtonState {
        return when (requestResult) {
            PasswordlessState.Idle -> {
                // This is the only branch that looks at the answer. For example, an answer the
                // validator considers empty yields a disabled button with no feedback.
                if (answerValidator.isNotEmpty(answer)) {
                    ErrorWithButtonState(
                        errorState = Feedback.Hidden,
                        buttonState = ButtonState.Enabled(ButtonLabel.ErrorMessageText(actionButton))
                    )
                } else {
                    ErrorWithButtonState(
                        errorState = Feedback.Hidden,
                        buttonState = ButtonState.Disabled(ButtonLabel.ErrorMessageText(actionButton))
                    )
                }
            }

            PasswordlessState.Loading -> {
                ErrorWithButtonState(
                    errorState = Feedback.Hidden,
                    buttonState = ButtonState.Loading(ButtonLabel.ErrorMessageText(actionButton))
                )
            }

            is PasswordlessState.Error -> {
                // The button stays enabled alongside the error, so another request can be started
                // from this state.
                ErrorWithButtonState(
                    errorState = Feedback.Error(ButtonLabel.ErrorMessageText(requestResult.message)),
                    buttonState = ButtonState.Enabled(ButtonLabel.ErrorMessageText(actionButton))
                )
            }

            is PasswordlessState.EmailSent -> {
                // The state's contents are not read here; after the email is sent, the result
                // looks the same as a non-empty Idle answer.
                ErrorWithButtonState(
                    errorState = Feedback.Hidden,
                    buttonState = ButtonState.Enabled(ButtonLabel.ErrorMessageText(actionButton))
                )
            }
        }
    }
}
