/*
 * Models the suspect screen as OnHold, Allowed, or a question whose answer and button state drive
 * the check button. Check enables the button only once an answer has been typed. Checking keeps
 * the question and answer while the button shows the same label in a loading state.
 */
package com.dalnolix.suspect.user.presentation

import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState

sealed interface SuspectState {

    object OnHold : SuspectState

    object Allowed : SuspectState

    sealed interface SuspectQuestion : SuspectState {
        val question: String
        val answer: String
        val buttonState: ButtonState

        object CheckButtonText {
            val text: ButtonLabel = ButtonLabel.ErrorMessageResource(AppStrings.suspectCheckButton)
        }

        data class Check(
            override val question: String,
            override val answer: String = ""
        ) : SuspectQuestion {
            override val buttonState: ButtonState
                get() = if (0 < answer.length) {
                    ButtonState.Enabled(CheckButtonText.text)
                } else {
                    ButtonState.Disabled(CheckButtonText.text)
                }
        }

        data class Checking(
            override val question: String,
            override val answer: String = "",
            override val buttonState: ButtonState = ButtonState.Loading(CheckButtonText.text)
        ) : SuspectQuestion
    }
}
