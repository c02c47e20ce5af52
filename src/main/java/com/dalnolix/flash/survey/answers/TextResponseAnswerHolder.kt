/*
 * Tracks a free-text answer and checks each saved text with the validator. Valid text becomes
 * Answered.NotCompleted, pointing at the screen's next screen. Invalid text stays NotAnswered but
 * keeps what was typed. reset then seals an answered state as Completed.
 */
package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.data.cache.FlashScreenWithOptions

data class TextResponseAnswerHolder(
    private val screen: FlashScreenWithOptions,
    private val validator: TextResponseValidator
) : SurveyAnswerState {

    private val questionId = screen.screenEntity.id.toString()

    private var answerState: AnswerState = AnswerState.NotAnswered(answerText)

    override val answer: AnswerState
        get() = answerState
    override val answerText: String
        get() = questionId

    override fun saveAnswer(answer: String, nextId: String?) {
        // Each save replaces the state, so a valid answer that is edited to invalid falls back to
        // NotAnswered.
        answerState = if (validator.isValid(answer)) {
            AnswerState.Answered.NotCompleted(
                questionId = answerText,
                nextQuestionId = screen.screenEntity.nextScreenId!!,
                answer = AnswerValue.TextResponseAnswer(
                    answer = answer
                )
            )
        } else {
            AnswerState.NotAnswered(
                questionId = answerText,
                answer = AnswerValue.TextResponseAnswer(
                    answer = answer
                )
            )
        }
    }

    override fun reset() {
        super.reset()
        // Throws if the last saved text was invalid, because the state is then NotAnswered.
        with (answerState as AnswerState.Answered) {
            answerState = AnswerState.Answered.Completed(
                questionId = questionId,
                nextQuestionId = nextQuestionId,
                answer = answer
            )
        }
    }
}
