package com.dalnolix.reward.presentation.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalnolix.app.presentation.ColorPalette

/**
 * The ring around a reward's image in the catalogue: how far the user's points go towards it.
 */
@Composable
fun CircularProgress(progress: Float) {
    CircularProgressIndicator(
        progress = progress,
        modifier = Modifier.fillMaxSize(),
        color = ColorPalette.progressFill(),
        strokeWidth = 3.dp
    )
}

/**
 * A rounded progress bar of the given height (the details page, the history's rewards banner).
 */
@Composable
fun LinearProgress(
    progress: Float,
    height: Dp,
    color: Color = ColorPalette.progressFill(),
    trackColor: Color = ColorPalette.progressTrack(),
    modifier: Modifier = Modifier,
) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier.height(height).clip(RoundedCornerShape(height / 2)),
        color = color,
        backgroundColor = trackColor
    )
}
