/*
 * Sealed set of button states (loading, enabled or disabled), each carrying the label to show.
 */
package com.dalnolix.app

sealed class ButtonState(open val text: ButtonLabel) {
    data class Loading(override val text: ButtonLabel) : ButtonState(text)
    data class Enabled(override val text: ButtonLabel): ButtonState(text)
    data class Disabled(override val text: ButtonLabel): ButtonState(text)
}
