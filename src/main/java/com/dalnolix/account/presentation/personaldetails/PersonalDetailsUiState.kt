/*
 * Models what the personal details screen shows: loading, idle before any data arrives, or
 * success. The success state carries the editable field items, the save button state, the snackbar
 * state, and whether the discard dialog is visible.
 */
package com.dalnolix.account.presentation.personaldetails

import com.dalnolix.app.ButtonState
import com.dalnolix.app.Feedback
import com.dalnolix.app.ScreenState

sealed class PersonalDetailsUiState {

    // Loading state
    object LoadingState : PersonalDetailsUiState()

    // Idle state
    object IdleState : PersonalDetailsUiState()

    // Success state
    data class SuccessState(
        val items: List<Item>,
        val buttonState: ButtonState,
        val snackBarUiState: ScreenState,
        val showDiscardDialog: Boolean
    ) : PersonalDetailsUiState() {
        data class Item(
            val key: String,
            val title: Int,
            val input: String,
            val error: Feedback
        )
    }
}
