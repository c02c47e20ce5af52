/*
 * Tracks the answer to a ranking screen as an AnswerState that starts NotAnswered with every
 * option in the screen's order. Reordering arrives through onOptionsSelected, which swaps the
 * ranking but keeps the current state kind. onAnswered toggles between NotAnswered and
 * Answered.NotCompleted, and reset then seals an answered state as Completed. Once it is
 * Completed, both onAnswered and onOptionsSelected throw.
 */
package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.data.cache.FlashScreenWithOptions
import com.dalnolix.flash.survey.RankingOption

data class RankingAnswerHolder(
    private val screen: FlashScreenWithOptions
) : SurveyAnswerState, SurveyOptionsListener, SurveyAnswerListener {

    /**
     * Also backs answerText, which the init block reads, so this must be declared above init.
     */
    private val questionId = screen.screenEntity.id
    private val options = screen.options
    private var answerState: AnswerState

    init {
        answerState = AnswerState.NotAnswered(
            answerText,
            AnswerValue.RankingAnswer(
                options.map {
                    RankingOption(
                        id = it.id,
                        text = it.promptEntity.text!!
                    )
                }
            )
        )
    }

    override val answer: AnswerState
        get() = answerState
    override val answerText: String
        get() = questionId

    override fun saveAnswer(answer: String, nextId: String?) {
        // do nothing
    }

    override fun onAnswered() {
        // The first confirmation moves NotAnswered to NotCompleted and a second moves it back,
        // keeping the current ranking both ways.
        answerState = when (val currentState = answerState) {
            is AnswerState.Answered.NotCompleted -> {
                AnswerState.NotAnswered(
                    questionId = currentState.questionId,
                    answer = currentState.answer
                )
            }
            is AnswerState.NotAnswered -> {
                AnswerState.Answered.NotCompleted(
                    questionId = currentState.questionId,
                    nextQuestionId = screen.screenEntity.nextScreenId!!,
                    answer = currentState.answer!!
                )
            }
            else -> {
                error("Can't change confirmation status: answer is already completed")
            }
        }
    }

    override fun reset() {
        super.reset()
        // Valid only after onAnswered; a NotAnswered state fails this cast.
        with (answerState as AnswerState.Answered) {
            answerState = AnswerState.Answered.Completed(
                questionId = questionId,
                nextQuestionId = nextQuestionId,
                answer = answer
            )
        }
    }

    override fun onOptionsSelected(selectedOptions: List<String>) {
        // Looks up each id among the screen's options, and an unknown id makes first throw; ids
        // ["b", "a"] give option b then option a, each with its text.
        val orderedOptions = selectedOptions.map { id -> RankingOption(id, options.first { it.id == id }.promptEntity.text!!) }
        answerState = when (val currentState = answerState) {
            is AnswerState.NotAnswered -> {
                currentState.copy(answer = AnswerValue.RankingAnswer(orderedOptions = orderedOptions))
            }
            is AnswerState.Answered.NotCompleted -> {
                currentState.copy(answer = AnswerValue.RankingAnswer(orderedOptions = orderedOptions))
            }
            else -> error("Can't set new order: answer is already completed")
        }
    }
}
