package com.dalnolix.flash.survey

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import com.dalnolix.flash.composables.survey.PlaceholderBox
import com.dalnolix.flash.composables.survey.SurveyScreen

/**
 * The survey fragment's content: a placeholder until the survey is loaded, then its screens.
 */
@Composable
internal fun SurveyContent(onInteraction: (SurveyEvent) -> Unit, state: SurveyState) {
    when (state) {
        SurveyState.Empty -> PlaceholderBox()
        is SurveyState.Success -> SurveyScreen(
            survey = state.survey,
            onInteraction = onInteraction,
            dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
        )
    }
}
