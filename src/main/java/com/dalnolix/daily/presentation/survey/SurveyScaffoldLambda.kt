/*
 * Builds a full-size Material Scaffold whose top bar is the survey panel and whose body is drawn
 * by SurveyBodyContentLambda from surveyItem. The same panelExpanded state object is handed to
 * both the panel and the body, so both read and write one shared value.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Renders the survey Scaffold with its top bar and body content.
 */
internal class SurveyScaffoldLambda(
    private val onBackClick: () -> Unit,
    private val panelExpanded: MutableState<Boolean>,
    private val surveyItem: SurveyItem,
    private val onRetryClick: () -> Unit,
    private val onNextClick: () -> Unit,
    private val onAnswerSelected: (String) -> Unit,
    private val answerState: MutableState<Boolean>,
    private val onSubmit: (String, String) -> Unit,
    private val onPageChanged: (String) -> Unit,
    private val onFinish: (String) -> Unit
) {
    /**
     * Each call builds a new panel and a new body object, passing the stored callbacks through
     * unchanged.
     */
    @Composable
    fun renderScaffold() {
        // Scaffold supplies inner padding that keeps the body clear of the top bar, and renderBody
        // receives it.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                SurveyPanelContent(onBackClick, panelExpanded).SurveyPanelContent()
            },
            content = { paddingValues ->
                SurveyBodyContentLambda(
                    surveyItem,
                    onRetryClick,
                    panelExpanded,
                    onNextClick,
                    onAnswerSelected,
                    answerState,
                    onSubmit,
                    onPageChanged,
                    onFinish
                ).renderBody(paddingValues)
            }
        )
    }
}
