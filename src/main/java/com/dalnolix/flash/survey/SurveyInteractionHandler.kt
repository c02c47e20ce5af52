package com.dalnolix.flash.survey

internal class SurveyInteractionHandler(
    private val viewModel: SurveyViewModel,
    private val navigator: ActivityFinisher
) {

    fun handleInteraction(event: SurveyEvent) {
        when (event) {
            is SurveyEvent.QuestionAnswerChange -> {
                // The event's sectionId is what goes in as the answer's section.
                viewModel.submitAnswer(
                    answerId = event.answerId,
                    section = event.sectionId,
                )
            }
            is SurveyEvent.RankingOrderChange -> {
                viewModel.submitRanking(orderedOptions = event.orderedOptions.map { it.id })
            }
            is SurveyEvent.DiscardChangesClick -> {
                // A finished survey is ended and left, as its Done button does; an unfinished
                // one closes the activity without calling endSurvey.
                when (event.isFinished) {
                    true -> handleInteraction(SurveyEvent.DismissClick)
                    false -> navigator.finish()
                }
            }
            is SurveyEvent.QuestionCustomAnswerChange -> {
                viewModel.submitCustomAnswer(event.customAnswer)
            }
            SurveyEvent.DismissClick -> {
                // endSurvey runs before the activity is finished.
                viewModel.endSurvey()
                navigator.finish()
            }
            SurveyEvent.ConfirmClick -> viewModel.loadNextSurvey()
            SurveyEvent.ExitClick -> viewModel.dismissSurvey()
            is SurveyEvent.TryAgainClick -> viewModel.syncToServer(
                syncToServerScreenId = event.syncToServerScreenId
            )
        }
    }
}
