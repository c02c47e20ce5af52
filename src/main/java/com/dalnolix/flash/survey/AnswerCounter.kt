/*
 * Counts how many answer states are completed answers; all other states are ignored.
 */
package com.dalnolix.flash.survey

import com.dalnolix.flash.survey.answers.AnswerState

class AnswerCounter {

    fun countAnswered(answerStates: List<AnswerState>): Int {
        return answerStates.count { it is AnswerState.Answered.Completed }
    }

}
