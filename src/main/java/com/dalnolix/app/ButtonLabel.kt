package com.dalnolix.app

import androidx.annotation.StringRes

/**
 * Text shown on a button or in a feedback message: a string resource or a literal text
 * (resolveMessage turns either into a String).
 */
sealed class ButtonLabel {
    data class ErrorMessageResource(@StringRes val resId: Int) : ButtonLabel()
    data class ErrorMessageText(val text: String) : ButtonLabel()
}
