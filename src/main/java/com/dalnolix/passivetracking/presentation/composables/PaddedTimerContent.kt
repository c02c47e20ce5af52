/*
 * Shows TrackingStatusContent with the same full-width modifier and 40dp top padding as
 * PaddedButtonContent, but in PauseState.Paused. The state is built from a fixed TimerData of 0.5f
 * and "00:07:30", and the trailing action is an empty lambda.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dalnolix.passivetracking.domain.TimerData
import com.dalnolix.passivetracking.presentation.manage.PauseState

@Composable
fun PaddedTimerContent() {
    TrackingStatusContent(
        Modifier.fillMaxWidth().padding(top=40.dp),
        PauseState.Paused(TimerData(0.5f, "00:07:30"))
    ) { /* No-op action */ }
}
