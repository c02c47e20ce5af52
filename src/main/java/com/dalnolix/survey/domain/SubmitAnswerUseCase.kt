package com.dalnolix.survey.domain

class SubmitAnswerUseCase(private val surveyRepository: SurveyRepository) {
    /**
     * When dontKnow is true the answer text is ignored; otherwise a null answer throws.
     */
    suspend fun submitAnswer(questionUuid: String?, dontKnow: Boolean, answer: String?) {
        if (dontKnow) {
            surveyRepository.updateAnswer(questionUuid, true)
        } else {
            surveyRepository.submitAnswer(questionUuid, answer!!)
        }
    }
}
