/*
 * Turns a passwordless registration state into a screen message: an error shows the state's own
 * message, a sent email shows the caller's success text, and any other state leaves the screen
 * idle.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code

import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ScreenState
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState

class RegisterResultMapper {

    fun mapResult(result: PasswordlessState, successMessage: String): ScreenState {
        return if (result is PasswordlessState.Error) {
            ScreenState.Message.Error(ButtonLabel.ErrorMessageText(result.message))
        } else if (result is PasswordlessState.EmailSent) {
            ScreenState.Message.Success(ButtonLabel.ErrorMessageText(successMessage))
        } else {
            ScreenState.Idle
        }
    }
}
