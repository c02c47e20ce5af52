/*
 * Builds a Survey from cached survey data by mapping each screen with the first answer state whose
 * questionId matches the screen id, or null if none matches. Progress is then computed from the
 * current screen's index and category.
 */
package com.dalnolix.flash.survey

import com.dalnolix.flash.data.cache.FlashSurveyWithQuestionsAndOptions
import com.dalnolix.flash.survey.answers.AnswerState

class SurveyMapper(
    private val screenMapper: ScreenMapper,
    private val surveyProgressCalculator: SurveyProgressCalculator
) {
    /**
     * If several answer states share a question id, only the first in list order shapes that
     * screen, but all of them reach the progress calculation.
     */
    fun map(
        surveyWithQuestionsAndOptions: FlashSurveyWithQuestionsAndOptions,
        answerStates: List<AnswerState>,
        currentScreenId: String
    ): Survey = surveyWithQuestionsAndOptions.let {
        // indexOfFirst gives -1 when currentScreenId matches no screen (yet): the first screen
        // stands in, so no lookup below goes out of range.
        val currentScreenIndex = it.screens.indexOfFirst { screen -> screen.screenEntity.id == currentScreenId }.coerceAtLeast(0)
        // Requires a non-empty screen list, because the clamped index 0 still indexes into screens
        // for the progress category.
        Survey(
            id = it.surveyEntity.id,
            screenList = it.screens.map { screen ->
                screenMapper.mapScreen(
                    screen,
                    answerStates.firstOrNull { answerState -> answerState.questionId == screen.screenEntity.id }
                )
            },
            currentScreenIndex = currentScreenIndex,
            progress = surveyProgressCalculator.calculateProgress(
                answerStates = answerStates,
                currentScreenIndex = currentScreenIndex,
                screenCategory = it.screens[currentScreenIndex].screenEntity.category
            )
        )
    }
}
