/*
 * Passes a survey uuid to the repository's observeProgress and returns its result unchanged.
 */
package com.dalnolix.survey.domain

class GetSurveyUseCase(private val surveyRepository: SurveyRepository) {
    fun getSurvey(surveyUuid: String) = surveyRepository.observeProgress(surveyUuid)
}
