/*
 * Holds a survey's summary copied from a survey response, plus an isDailySurvey flag given by the
 * caller.
 */
package com.dalnolix.survey.domain

import com.dalnolix.survey.data.SurveyResponse

data class SurveyEntity(
    val uuid: String,
    val name: String,
    val nextQuestionUuid: String?,
    val liveAnswerCount: Long,
    val liveNow: Boolean,
    val completed: Boolean,
    val createdAt: Long?,
    val isDailySurvey: Boolean
) {
    /**
     * nextQuestionUuid comes from the response's nextQuestion; while it is null,
     * SurveyWithQuestions.findNextQuestion can match no question and throws.
     */
    constructor(surveyResponse: SurveyResponse, dailySurvey: Boolean) : this(
        uuid = surveyResponse.uuid,
        name = surveyResponse.name,
        nextQuestionUuid = surveyResponse.nextQuestion,
        liveAnswerCount = surveyResponse.liveAnswerCount,
        liveNow = surveyResponse.liveNow,
        completed = surveyResponse.completed,
        createdAt = surveyResponse.createdAt,
        isDailySurvey = dailySurvey
    )
}
