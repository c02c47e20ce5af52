/*
 * Maps the blocked and submitting flags to a button state: only blocked-while-not-submitting is
 * Disabled, and both branches wrap the same text as an error-message label.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState

class ButtonStateFactory {
    fun buildButtonState(
        isBlocked: Boolean,
        isSubmitting: Boolean,
        buttonText: String,
    ): ButtonState =
        if (isBlocked && !isSubmitting) {
            ButtonState.Disabled(ButtonLabel.ErrorMessageText(buttonText))
        } else {
            ButtonState.Enabled(ButtonLabel.ErrorMessageText(buttonText))
        }
}
