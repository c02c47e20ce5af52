/*
 * Inclusive length check: with bounds 1 and 3, "abc" passes.
 */
package com.dalnolix.opinion.details.presentation.add

class TextLengthRange(private val minLength: Int, val maxLength: Int) {
    fun isLengthValid(text: CharSequence) = text.length in minLength..maxLength
}
