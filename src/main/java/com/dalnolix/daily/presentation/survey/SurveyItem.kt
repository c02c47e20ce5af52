package com.dalnolix.daily.presentation.survey

import com.dalnolix.app.ButtonState

sealed interface SurveyItem {
    object Idle: SurveyItem
    object Loading: SurveyItem
    object ErrorState: SurveyItem
    /**
     * Data class, so the state flow skips emitting a Survey equal to the current one.
     */
    data class Survey(
        val isLive: Boolean,
        val numberOfQuestions: Int,
        val questions: List<DailyQuestion>,
        val currentIndex: Int,
    ): SurveyItem {
        data class DailyQuestion(
            val uuid: String,
            val questionNumber: Int,
            val text: String,
            val answers: List<AnswerOption>,
            val buttonState: ButtonState,
            val answerState: AnswerStates
        )
        data class AnswerOption(
            val id: String,
            val answerText: String,
            val isSelected: Boolean
        )
        /**
         * Not sealed, so a `when` over AnswerStates needs an else branch, even though only these
         * three states are declared here.
         */
        interface AnswerStates {
            object QuestionNavigationIdle: AnswerStates
            object Answered: AnswerStates
            object Locked: AnswerStates
        }
    }
}
