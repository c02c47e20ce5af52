package com.dalnolix.survey.domain

import com.dalnolix.survey.data.SurveyApi

class SubmitSurveyUseCase(private val surveyService: SurveyApi) {
    /**
     * The nullable ids and answers pass to the API unchanged, with no checks here.
     */
    suspend fun submitSurvey(surveyUuid: String?, questionUuid: String?, answers: List<OptionEntity>?) =
        surveyService.answerQuestion(surveyUuid, questionUuid, answers = answers)
}
