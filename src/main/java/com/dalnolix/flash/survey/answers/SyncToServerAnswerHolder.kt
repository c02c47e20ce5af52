/*
 * Holds the answer for a screen whose only result is which screen comes next. saveAnswer records
 * the given string as the next question id with a DefaultAnswer, and reset then seals that as
 * Completed.
 */
package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.data.cache.FlashScreenWithOptions

data class SyncToServerAnswerHolder(
    private val screen: FlashScreenWithOptions
) : SurveyAnswerState {

    private val questionId = screen.screenEntity.id

    private var answerState: AnswerState = AnswerState.NotAnswered(answerText)

    override val answer: AnswerState
        get() = answerState
    override val answerText: String
        get() = questionId

    override fun saveAnswer(answer: String, nextId: String?) {
        // the given answer is stored as the next question id
        answerState = AnswerState.Answered.NotCompleted(
            questionId = answerText,
            nextQuestionId = answer,
            answer = AnswerValue.DefaultAnswer
        )
    }

    override fun reset() {
        super.reset()
        // Must follow saveAnswer; a state that is still NotAnswered fails this cast.
        with(answerState as AnswerState.Answered.NotCompleted) {
            answerState = AnswerState.Answered.Completed(
                questionId = answerText,
                nextQuestionId = nextQuestionId,
                answer = AnswerValue.DefaultAnswer
            )
        }
    }
}
