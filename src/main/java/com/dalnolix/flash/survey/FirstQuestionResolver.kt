/*
 * Picks the question a survey resumes at: the first not-completed answer's question, else the next
 * question of the last completed answer, else the given default id. The chosen id is also stored
 * in firstQuestionId so it can be read later.
 */
package com.dalnolix.flash.survey

import com.dalnolix.flash.survey.answers.AnswerState

internal class FirstQuestionResolver {
    var firstQuestionId = ""
        private set

    fun findFirstQuestion(firstQuestionId: String, answerStates: List<AnswerState>): String {
        val unAnswered = answerStates
            .filterIsInstance<AnswerState.Answered.NotCompleted>()
            .firstOrNull()

        val answered = answerStates
            .filterIsInstance<AnswerState.Answered.Completed>()
            .lastOrNull()

        val calculatedFirstQuestionId = unAnswered?.questionId
            ?: answered?.nextQuestionId
            ?: firstQuestionId

        this.firstQuestionId = calculatedFirstQuestionId

        return calculatedFirstQuestionId
    }
}
