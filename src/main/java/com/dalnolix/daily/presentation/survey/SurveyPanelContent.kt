/*
 * Holds a back callback and a boolean state, and renders the survey top bar with status visibility
 * following that state.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class SurveyPanelContent(
    private val onBack: () -> Unit,
    private val visibleState: MutableState<Boolean>
) {
        @Composable
        fun SurveyPanelContent() {
                SurveyTopBar(showStatus = visibleState.value, onBackPressed = onBack)
        }

}
