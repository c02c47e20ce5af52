/*
 * Pairs a feedback state with a button state into one value.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

import com.dalnolix.app.ButtonState
import com.dalnolix.app.Feedback

data class ErrorWithButtonState(
    val errorState: Feedback,
    val buttonState: ButtonState
)
