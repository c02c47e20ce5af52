package com.dalnolix.survey.domain

class SubmitAnswerUseCase(private val surveyRepository: SurveyRepository) {
    /**
     * A completed survey is marked complete; otherwise it moves on to the next question, and a null
     * next question throws.
     */
    suspend fun submitAnswer(surveyUuid: String, isSurveyComplete: Boolean, nextQuestionUuid: String?) {
        if (isSurveyComplete) {
            surveyRepository.updateAnswer(surveyUuid, true)
        } else {
            surveyRepository.submitAnswer(surveyUuid, nextQuestionUuid!!)
        }
    }
}
