/*
 * Identifies a question by survey name and label, and equality uses both fields.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

internal data class QuestionKey(val surveyName: String, val questionLabel: String) {

    override fun toString(): String = "Question(surveyName=$surveyName, questionLabel=$questionLabel)"
}
