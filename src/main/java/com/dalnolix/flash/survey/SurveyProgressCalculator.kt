/*
 * Derives a survey progress fraction, with result screens always at 1.0.
 */
package com.dalnolix.flash.survey

import com.dalnolix.flash.survey.answers.AnswerState

class SurveyProgressCalculator(
    private val completedQuestionsCounter: AnswerCounter,
    private val progressReducer: SpacingCalculator
) {
    /**
     * Otherwise the answered count is divided by the answer-state count, with the numerator fixed
     * at 1 at index 0. Four states at index 0 give 0.25, and 2 of 4 answered later give 0.5,
     * before SpacingCalculator adjusts the value.
     */
    fun calculateProgress(
        answerStates: List<AnswerState>,
        currentScreenIndex: Int,
        screenCategory: String
    ): Float =
        if (screenCategory == "result") {
            1.0f
        } else {
            (if (currentScreenIndex == 0) 1 else completedQuestionsCounter.countAnswered(answerStates))
                .toFloat()
                .div(answerStates.size)
                .let { progressReducer.halveWhenIndexZero(it, currentScreenIndex) }
        }
}
