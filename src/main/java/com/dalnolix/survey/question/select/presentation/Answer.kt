/*
 * Holds one answer option's id, text, checked flag and optional description.
 */
package com.dalnolix.survey.question.select.presentation

data class Answer(
    val uuid: String,
    val answer: String,
    val isChecked: Boolean,
    val description: String? = null,
)
