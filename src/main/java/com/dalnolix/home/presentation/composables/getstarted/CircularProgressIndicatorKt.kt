/*
 * Shows an endlessly spinning progress ring. An infinite transition moves an angle from 0 to 360
 * degrees once per second. A canvas of the requested size then draws a 200-degree rounded arc
 * starting at that angle, optionally over a full track circle. The angle is handed over as a State
 * and read only inside the draw block, so each frame only redraws the canvas.
 */
package com.dalnolix.home.presentation.composables.getstarted

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun circularProgressIndicator(
    size: Dp,
    progressColor: Color,
    trackColor: Color? = null
) {
    val strokeWidth = 4.dp

    val infiniteTransition = rememberInfiniteTransition("circularInfiniteTransition")
    // Linear easing keeps the speed even. Restart mode jumps from 360 back to 0, which is seamless
    // because both angles are the same position.
    val angleState = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "angleAnimation"
    )

    Canvas(modifier = Modifier.size(size)) {
        // When trackColor is null, no track circle is drawn and only the moving arc shows.
        drawCircularArc(strokeWidth, size, trackColor, progressColor, angleState)
    }
}

private fun DrawScope.drawCircularArc(
    strokeWidth: Dp,
    size: Dp,
    trackColor: Color?,
    progressColor: Color,
    angleState: State<Float>
) {
    val stroke = strokeWidth.toPx()
    // Insetting by half the stroke keeps the stroke inside the canvas. For a 24 px size and a 4 px
    // stroke, radius is 12 and the arc box is 20 px wide at (2, 2), so the outer edge of the
    // stroke touches 0 and 24.
    val radius = size.toPx() / 2
    val centerX = radius - stroke / 2
    val centerY = radius - stroke / 2

    trackColor?.let { color ->
        drawCircle(
            color = color,
            radius = radius - stroke / 2,
            center = center,
            style = Stroke(stroke)
        )
    }

    // drawArc measures 0 degrees at three o'clock, so subtracting 90 starts the arc at twelve
    // o'clock when the animation is at 0.
    val startAngle = angleState.value - 90f

    drawArc(
        color = progressColor,
        startAngle = startAngle,
        sweepAngle = 200f,
        useCenter = false,
        topLeft = Offset(stroke / 2, stroke / 2),
        size = Size(centerX * 2, centerY * 2),
        style = Stroke(
            width = stroke,
            cap = StrokeCap.Round
        )
    )
}
