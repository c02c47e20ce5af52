/*
 * Immutable display state for one selector, including its option map and error feedback.
 */
package com.dalnolix.app

data class SelectorUiState(
    val text: String,
    val placeholder: String,
    val enabled: Boolean,
    val options: Map<String, Int>,
    val errorState: Feedback
)
