/*
 * Checks that trimmed text length is in an inclusive range; "  hi " has length 2, which is valid
 * for 1..10.
 */
package com.dalnolix.flash.survey.answers

data class TextResponseValidator(
    private val minLength: Int,
    private val maxLength: Int
) {
    init {
        require(minLength <= maxLength) {
            "Min length can't be higher than max length."
        }
    }

    fun isValid(text: String) = text.trim().length in minLength..maxLength
}
