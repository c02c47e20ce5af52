/*
 * Draws a horizontal row of rounded indicator dots in which one dot is drawn wider and in the
 * accent colour. DotRow emits count Dots and tells each one whether its index equals
 * selectedIndex. Each Dot then animates its own colour and width toward the new target whenever
 * that flag changes.
 */
package com.dalnolix.app.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import com.dalnolix.app.presentation.ColorPalette

// A rounded dot that widens and changes colour when selected.
@Composable
fun Dot(selected: Boolean) {
    val color by animateColorAsState(if (selected) ColorPalette.accent() else ColorPalette.inactive())
    // The animated width goes from 8dp to 16dp. Both the Canvas size and the drawn rectangle read
    // it, so the layout slot grows along with the drawing.
    val width by animateDpAsState(if (selected) 16.dp else 8.dp)
    Canvas(
        modifier = Modifier.size(width, 8.dp)
    ) {
        // The Dp-to-pixel conversion happens inside the draw scope, where the screen density is
        // available.
        val widthPx = width.toPx()
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
            topLeft = Offset.Zero,
            size = Size(widthPx, 8.dp.toPx())
        )
    }
}

@Composable
fun DotRow(count: Int, selectedIndex: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A selectedIndex outside 0 until count leaves every dot unselected, and a count of zero
        // or less produces an empty row.
        repeat(count) { index ->
            Dot(index == selectedIndex)
        }
    }
}
