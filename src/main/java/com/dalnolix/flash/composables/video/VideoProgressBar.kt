package com.dalnolix.flash.composables.video

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

/**
 * Composable that displays a progress bar with remaining and elapsed time.
 *
 * @param modifier The [Modifier] to be applied to the composable.
 * @param remainingTime The remaining time text to display.
 * @param elapsedTime The elapsed time text to display.
 * @param progress The progress value (0.0 to 1.0) to be displayed in the progress bar.
 */
@Composable
fun ProgressWithTimes(
    modifier: Modifier = Modifier,
    remainingTime: String,
    elapsedTime: String,
    progress: Float,
) {
    // Animate the progress value for a smooth transition
    val animatedProgress by animateFloatAsState(
        targetValue = progress
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Draws animatedProgress rather than progress, so a new value eases in instead of jumping.
        // The bar is a fixed 4dp tall across the full width.
        LinearProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp),
            color = Color.White,
            backgroundColor = ColorPalette.progressTrackColor()
        )

        // Placed after the bar, so the Column stacks the time labels underneath it.
        TimeLabels(
            elapsedTime = elapsedTime,
            remainingTime = remainingTime
        )
    }
}

/**
 * Composable function that displays time labels for both elapsed and remaining time.
 *
 * @param elapsedTime The Elapsed time text.
 * @param remainingTime The remaining time text.
 */
@Composable
private fun TimeLabels(elapsedTime: String, remainingTime: String) {
    // SpaceBetween pushes the first child to the start edge and the last to the end edge. The 16dp
    // bottom padding spaces the row from whatever follows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        val textStyle = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTheme.appFontFamily
        )

        // Elapsed time comes first, so it sits at the start. Swapping these two Text calls swaps
        // the sides.
        Text(
            text = elapsedTime,
            style = textStyle,
            color = Color.White
        )

        Text(
            text = remainingTime,
            style = textStyle,
            color = Color.White
        )
    }
}
