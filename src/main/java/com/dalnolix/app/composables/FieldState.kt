/*
 * Models the display state of a form field as a sealed hierarchy. Both variants share a title,
 * text, error feedback, a placeholder and an enabled flag. Each variant then adds one field of its
 * own: a keyboard type for typed input, or an expanded flag for a selector.
 */
package com.dalnolix.app.composables

import androidx.compose.ui.text.input.KeyboardType
import com.dalnolix.app.Feedback

sealed class FieldState {
    abstract val title: OptionalText
    abstract val text: String
    abstract val errorState: Feedback
    abstract val placeholder: OptionalText
    abstract val enabled: Boolean


    data class Input(
        override val title: OptionalText,
        override val text: String,
        override val errorState: Feedback,
        override val placeholder: OptionalText,
        override val enabled: Boolean,
        val keyboardType: KeyboardType
    ) : FieldState()

    data class Selector(
        override val title: OptionalText,
        override val text: String,
        override val errorState: Feedback,
        override val placeholder: OptionalText,
        override val enabled: Boolean,
        val expanded: Boolean
    ) : FieldState()

    /**
     * Absence is a distinct case here, so callers matching on title or placeholder must handle
     * Absent explicitly. Present carries the string.
     */
    sealed class OptionalText {
        object Absent : OptionalText()
        data class Present(val value: String) : OptionalText()
    }
}
