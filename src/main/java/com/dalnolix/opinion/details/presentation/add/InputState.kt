/*
 * Everything the input view renders in one pass: visibility, enablement, button mode, counter
 * values, and one-shot clear and focus requests.
 */
package com.dalnolix.opinion.details.presentation.add

data class InputState(
    val visible: Boolean,
    val enabled: Boolean,
    val buttonState: ButtonState,
    val areControlsVisible: Boolean,
    val currentCount: Int,
    val maxCount: Int,
    val clearInput: Boolean,
    var requestFocus: Boolean = false,
) {
    enum class ButtonState {
        ENABLED, DISABLED, IN_PROGRESS
    }
}
