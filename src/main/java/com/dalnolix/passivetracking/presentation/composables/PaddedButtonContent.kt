/*
 * Shows TrackingStatusContent in PauseState.NotPausedState with an empty trailing action. Because
 * fillMaxWidth comes before padding in the modifier chain, the 40dp top gap sits inside the
 * full-width bounds.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dalnolix.passivetracking.presentation.manage.PauseState

@Composable
fun PaddedButtonContent() {
    TrackingStatusContent(
        Modifier.fillMaxWidth().padding(top=40.dp),
        PauseState.NotPausedState
    ) { /* No-op action */ }
}
