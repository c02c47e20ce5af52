/*
 * Passes a question uuid to the repository's observeInteraction and returns its result unchanged.
 */
package com.dalnolix.survey.domain

class GetQuestionUseCase(private val surveyRepository: SurveyRepository) {
    fun getQuestion(questionUuid: String) = surveyRepository.observeInteraction(questionUuid)
}
