/*
 * Data class with value equality that carries one select question's text, type, answers and
 * display flags.
 */
package com.dalnolix.survey.question.select.presentation

internal data class QuestionModel(
    val surveyName: String,

    val question: String,
    val type: String,

    val answers: List<Answer>,

    val animated: Boolean,

    val isAnswered: Boolean,
    val isSkipping: Boolean
)
