/*
 * Models the survey screen as one of four states: idle, loading, error, or a Questions snapshot. A
 * snapshot holds every question with its answer options, each question's button and answer state,
 * and the index of the current question.
 */
package com.dalnolix.daily.presentation.survey

import com.dalnolix.app.ButtonState

sealed interface SurveyItem {
    object Idle: SurveyItem
    object Loading: SurveyItem
    object ErrorState: SurveyItem
    /**
     * Data class, so the state flow skips emitting Questions equal to the current one.
     */
    data class Questions(
        val isLive: Boolean,
        val questionCount: Int,
        val questions: List<QuestionItem>,
        val currentIndex: Int,
    ): SurveyItem {
        data class QuestionItem(
            val questionId: String,
            val questionNumber: Int,
            val questionText: String,
            val answers: List<AnswerItem>,
            val buttonState: ButtonState,
            val answerState: AnswerStates
        )
        data class AnswerItem(
            val answerId: String,
            val answerText: String,
            val isSelected: Boolean
        )
        /**
         * The nested objects work as a fixed set of per-question answer states, and the interface
         * itself declares no members.
         */
        interface AnswerStates {
            object QuestionNavigationIdle: AnswerStates
            object Answered: AnswerStates
            object Locked: AnswerStates
        }
    }
}
