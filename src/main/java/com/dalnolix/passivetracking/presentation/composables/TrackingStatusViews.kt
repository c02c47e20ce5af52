/*
 * Shows the passive tracking status as either a tappable "active" image or, while paused, a
 * progress ring with the time left printed below it. TrackingStatusContent picks one of these from
 * the PauseState it is given and passes the same onClick to whichever view it shows. ProgressRing
 * draws a background circle and a progress arc under a centered icon. Each clickable element
 * remembers its own interaction source and sets indication to null, so taps show no ripple.
 */
@file:JvmName("TrackingStatusViews")

package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.passivetracking.presentation.manage.PauseState

/**
 * Holds no state of its own: the caller supplies trackingState and handles onClick, so the view
 * only changes when a new PauseState is passed in.
 */
@Composable
fun TrackingStatusContent(
    modifier: Modifier = Modifier,
    trackingState: PauseState,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The active image gets the same 32dp padding and 200dp size as ProgressRing's
            // defaults, so switching between paused and active does not shift the layout.
            when (trackingState) {
                is PauseState.Paused -> {
                    ProgressRing(progress = trackingState.timer.progress, onClick = onClick)
                }
                PauseState.NotPausedState -> {
                    Image(
                        painter = painterResource(id = DrawableResources.trackingActiveImage),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(32.dp)
                            .size(200.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onClick
                            )
                    )
                }
            }
        }

        // Any state other than Paused gives an empty text, but the Text stays in the column with
        // its 32dp top padding and 24sp line height, so the column keeps the same height in both
        // states.
        val timerText = (trackingState as? PauseState.Paused)?.timer?.timeLeft ?: ""

        Text(
            modifier = Modifier.padding(top = 32.dp),
            text = timerText,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = ColorPalette.accentColor(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp
            )
        )
    }
}

/**
 * iconRes is passed to painterResource as a drawable id, and wrapContentSize keeps the image at
 * its own size. With the default no-op onClick, the image takes taps but does nothing with them.
 */
@Composable
fun ResourceImageButton(iconRes: Int, onClick: () -> Unit = {}) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
            .padding(top = 32.dp)
            .wrapContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    )
}

/**
 * progress is scaled by 360 to get the sweep angle, starting from 12 o'clock. For example, 0.25
 * gives a 90 degree arc ending at 3 o'clock, and 0.5 reaches 6 o'clock. Both arcs are sized to
 * ringSize in pixels, matching the Box that the Canvas fills.
 */
@Composable
fun ProgressRing(ringSize: Dp = 200.dp, progress: Float, onClick: () -> Unit) {
    // The clickable modifier sits on the outer Box, so the whole ring area, icon included, is one
    // tap target.
    Box(
        modifier = Modifier
            .padding(32.dp)
            .size(ringSize)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Draw the progress ring using a Canvas.
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Draw the background arc (light red color).
            drawArc(
                color = Color(0xFFFFCDC7),
                startAngle = 0f, // Background ring is drawn as a full circle
                sweepAngle = 360f, // Full circle
                useCenter = false, // Only draw the arc, not a filled circle
                size = Size(ringSize.toPx(), ringSize.toPx()),
                style = Stroke(width = 10.dp.toPx(), cap = StrokeCap.Round) // Set stroke width
            )

            // Draw the progress arc (accent color).
            drawArc(
                color = ColorPalette.accentColor(),
                startAngle = -90f, // Start at the top (12 o'clock position)
                sweepAngle = progress * 360f, // Sweep the angle based on the progress value
                useCenter = false, // Only draw the arc, not a filled circle
                size = Size(ringSize.toPx(), ringSize.toPx()),
                style = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round) // Set stroke width
            )
        }

        // Declared after the Canvas, so the icon is drawn on top of the arcs and centered by the
        // Box's contentAlignment.
        Image(
            painter = painterResource(id = DrawableResources.progressRingIcon),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )

    }
}
