/*
 * Screen states: idle, or a success or error message carrying a ButtonLabel.
 */
package com.dalnolix.app

sealed class ScreenState {
    object Idle : ScreenState()

    /**
     * Matching Message covers both Success and Error in one branch.
     */
    sealed class Message : ScreenState() {
        abstract val message: ButtonLabel

        data class Success(override val message: ButtonLabel) : Message()

        data class Error(override val message: ButtonLabel) : Message()
    }
}
