package com.dalnolix.survey.domain

import com.dalnolix.survey.data.SurveyApi

class SubmitSurveyUseCase(private val surveyService: SurveyApi) {
    /**
     * The answers go to the API unchanged as the list choices, with no checks here.
     */
    suspend fun submitSurvey(surveyUuid: String, questionUuid: String, answers: List<String>?) =
        surveyService.answerQuestion(surveyUuid, questionUuid, entities = answers)
}
