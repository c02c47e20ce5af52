/*
 * Draws an empty box covered by an accompanist placeholder with a repeating shimmer highlight.
 * SurveyScreen shows it while a step is syncing.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun PlaceholderBox(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .then(modifier)
            .placeholder(
                visible = true,
                color = Color.White,
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = ColorPalette.shimmerHighlight(),
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 1000),
                        repeatMode = RepeatMode.Restart
                    )
                )
            )
    )
}
