/*
 * Pairs a non-null survey with its questions and their options.
 */
package com.dalnolix.survey.domain

data class SurveyWithQuestionsWithOptions(
    val surveyEntity: SurveyEntity,
    val questionsWithOptions: List<QuestionWithOptions>
)
