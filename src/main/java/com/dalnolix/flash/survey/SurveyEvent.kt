/*
 * A closed set of survey events, so a when over SurveyEvent can be exhaustive; the data classes
 * carry each action's payload, such as an answer id, ranking order or screen id.
 */
package com.dalnolix.flash.survey

sealed interface SurveyEvent {
    data class DiscardChangesClick(val isFinished: Boolean) : SurveyEvent
    object DismissClick : SurveyEvent
    object ConfirmClick : SurveyEvent
    data class QuestionAnswerChange(val answerId: String, val sectionId: String?) : SurveyEvent
    data class QuestionCustomAnswerChange(val customAnswer: String) : SurveyEvent
    object ExitClick : SurveyEvent
    data class RankingOrderChange(val orderedOptions: List<RankingOption>) : SurveyEvent
    data class TryAgainClick(val syncToServerScreenId: String) : SurveyEvent
}
