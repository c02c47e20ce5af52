/*
 * Groups a possibly missing survey with its possibly missing questions.
 */
package com.dalnolix.survey.domain

data class SurveyWithQuestions(
    val surveyEntity: SurveyEntity?,
    val questionEntities: List<QuestionEntity>?
) {
    fun findNextQuestion(): QuestionEntity {
        // Throws NullPointerException if either part is null, and NoSuchElementException if no
        // question's uuid equals nextQuestionUuid.
        return questionEntities!!.first { it.uuid == surveyEntity!!.nextQuestionUuid }
    }
}
