/*
 * Snapshot of the text field: whether it has focus and its current text.
 */
package com.dalnolix.opinion.details.presentation.add

data class InputInteraction(
    val hasFocus: Boolean,
    val text: String
)
