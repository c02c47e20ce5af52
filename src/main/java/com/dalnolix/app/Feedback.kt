package com.dalnolix.app

/**
 * Represents the UI state for user-facing feedback.
 */
sealed class Feedback {

    /**
     * No feedback message is shown.
     */
    object Hidden : Feedback()

    /**
     * An error message shown to the user.
     *
     * @param message The message behind the feedback.
     */
    data class Error(val message: ButtonLabel) : Feedback()
}
