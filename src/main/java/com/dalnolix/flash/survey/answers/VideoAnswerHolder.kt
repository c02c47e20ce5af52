/*
 * Marks a video screen as answered. saveAnswer ignores its text and stores the VideoAnswer marker,
 * pointing at the screen's next screen. reset then seals that as Completed.
 */
package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.data.cache.FlashScreenWithOptions

data class VideoAnswerHolder(
    private val screen: FlashScreenWithOptions
) : SurveyAnswerState {

    private val questionId = screen.screenEntity.id
    private var answerState: AnswerState = AnswerState.NotAnswered(answerText)

    override val answer: AnswerState
        get() = answerState
    override val answerText: String
        get() = questionId

    override fun saveAnswer(answer: String, nextId: String?) {
        answerState = AnswerState.Answered.NotCompleted(
            questionId = answerText,
            nextQuestionId = screen.screenEntity.nextScreenId!!,
            answer = AnswerValue.VideoAnswer
        )
    }

    override fun reset() {
        super.reset()
        // Must follow saveAnswer; before that the state is NotAnswered and this cast fails.
        with (answerState as AnswerState.Answered.NotCompleted) {
            answerState = AnswerState.Answered.Completed(
                questionId = answerText,
                nextQuestionId = nextQuestionId,
                answer = AnswerValue.VideoAnswer
            )
        }
    }
}
