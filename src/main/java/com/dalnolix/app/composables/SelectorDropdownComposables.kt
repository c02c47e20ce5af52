/*
 * Renders a selectable dropdown whose card outline changes shape to match a ContentState reported
 * by the menu. renderDropdown keeps the expansion flag and that state locally. StyledDropdownMenu
 * reports a new state through onPositionChange, and applyBorder turns it into a border shape plus
 * hand-drawn edges. The DrawScope helpers topBorder, bottomBorder and sideBorders draw the arcs
 * and lines that let one edge of the card be left open. Dismissing the menu and clicking an item
 * both reset the state to EmptyState and pass false to onExpandedChange.
 */
package com.dalnolix.app.composables

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.composables.RotatingIcon

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderDropdown(
    options: Map<String, String>,
    selectedOption: String,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    cornerRadius: Dp = 4.dp,
    selectedColor: Color = Color.Black,
    borderColor: Color = Color.Black,
    backgroundColor: Color = Color.White,
    selection: @Composable () -> Unit,
    option: @Composable (String) -> Unit,
    content: @Composable () -> Unit = {},
    onExpandedChange: (expanded: Boolean) -> Unit = {},
    onSelect: (key: String) -> Unit,
) {
    // This flag is owned here, not hoisted, so callers only learn of changes through
    // onExpandedChange and cannot open the menu themselves.
    var isExpanded by remember { mutableStateOf(false) }
    // Decides which card edge is left open; StyledDropdownMenu updates it through
    // onPositionChange, and the closing paths reset it.
    var borderShapeState by remember { mutableStateOf<ContentState>(ContentState.EmptyState) }

    // The shadow grows to the given elevation over 500 ms while open and falls back to 0.dp when
    // closed; with the default elevation of 0.dp, no shadow appears in either state.
    val animatedElevation by animateDpAsState(
        targetValue = if (isExpanded) elevation else 0.dp,
        animationSpec = tween(500, easing = FastOutSlowInEasing)
    )

    // The toggle flips the local flag instead of using the box's requested value, while
    // onExpandedChange receives that requested value as given.
    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = {
            isExpanded = !isExpanded
            onExpandedChange(it)
        },
        modifier = modifier
    ) {

        // The border modifier is rebuilt from borderShapeState on each recomposition, so a new
        // state redraws the outline.
        Card(
            elevation = animatedElevation,
            modifier = Modifier
                .applyBorder(borderShapeState, cornerRadius, borderColor)
        ) {
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 10.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                selection()
                // Takes up the free width so the rotating icon sits at the far end of the 48.dp
                // row.
                Spacer(Modifier.weight(1f))
                RotatingIcon(isExpanded, selectedColor)
            }

            StyledDropdownMenu(
                isExpanded,
                cornerRadius,
                animatedElevation,
                borderShapeState,
                {
                    isExpanded = false
                    onExpandedChange(false)
                    // Resetting to EmptyState on dismiss restores the fully rounded, fully
                    // outlined card at once, before the closed menu reports it.
                    borderShapeState = ContentState.EmptyState
                },
                Modifier.exposedDropdownSize(),
                onPositionChange = { borderShapeState = it }
            ) {
                // The highlight matches selectedOption against map values, but onSelect gets the
                // key: with "a" to "Apple" and selectedOption "Apple", that row gets
                // backgroundColor and a click calls onSelect("a"). Items follow the map's
                // iteration order.
                options.forEach { (key, value) ->
                    val itemBackground =
                        if (value == selectedOption) backgroundColor else Color.White
                    // Calls onSelect before closing, then resets the border the same way as the
                    // dismiss path.
                    DropdownMenuItem(
                        onClick = {
                            onSelect(key)
                            isExpanded = false
                            onExpandedChange(false)
                            borderShapeState = ContentState.EmptyState
                        },
                        modifier = Modifier.background(itemBackground)
                    ) {
                        option(value)
                    }
                    // Drawn after every option, e.g. as a separator
                    content()
                }
            }
        }

    }
}

/**
 * Combines a hairline border in ColorPalette.borderColor(), shaped by the state, with edges drawn
 * behind the content in borderColor. SuccessState rounds only the top corners and skips the bottom
 * edge, ErrorState rounds only the bottom corners and skips the top edge, and any other state
 * draws the full rounded outline.
 */
private fun Modifier.applyBorder(
    position: ContentState,
    cornerRadius: Dp,
    borderColor: Color,
) = border(
    border = BorderStroke(width = Dp.Hairline, color = ColorPalette.borderColor()),
    shape = when (position) {
        ContentState.SuccessState -> {
            RoundedCornerShape(
                topStart = cornerRadius,
                topEnd = cornerRadius
            )
        }

        ContentState.ErrorState -> {
            RoundedCornerShape(
                bottomStart = cornerRadius,
                bottomEnd = cornerRadius
            )
        }

        else -> RoundedCornerShape(cornerRadius)
    }
).drawWithCache {
    onDrawBehind {
        val radius = cornerRadius.toPx()

        if (position != ContentState.ErrorState) {
            topBorder(cornerRadius, borderColor)
        }

        if (position != ContentState.SuccessState) {
            bottomBorder(cornerRadius, borderColor)
        }

        // Side lines stop where a drawn corner arc begins and run to the very edge where that edge
        // is open: with a radius of 8px and a height of 96px, the default state gives 8 to 88,
        // SuccessState gives 8 to 96, and ErrorState gives 0 to 88.
        val (startY, endY) = when (position) {
            ContentState.ErrorState -> 0f to size.height - radius
            ContentState.SuccessState -> radius to size.height
            else -> radius to size.height - radius
        }

        sideBorders(startY, endY, borderColor)
    }
}

/**
 * Draws vertical lines on the left edge at x=0 and the right edge at x=width, 1.dp thick and
 * centred on those edges, between the given y pixel positions.
 */
fun DrawScope.sideBorders(startY: Float, endY: Float, color: Color) {
    val strokeWidth = 1.dp.toPx()

    drawLine(
        color = color,
        start = Offset(0f, startY),
        end = Offset(0f, endY),
        strokeWidth = strokeWidth
    )

    drawLine(
        color = color,
        start = Offset(size.width, startY),
        end = Offset(size.width, endY),
        strokeWidth = strokeWidth
    )
}


/**
 * Draws a top-left quarter arc from 180 to 270 degrees, a straight line between the corner radii,
 * then a top-right arc swept backwards from 0 degrees. Angles grow clockwise from the 3 o'clock
 * position, so both arcs meet the straight edge at y=0.
 */
fun DrawScope.topBorder(cornerRadius: Dp, borderColor: Color) {
    val strokeWidth = 1.dp.toPx()
    // Each arc box is a square of 2 × radius, so at an 8px radius a corner takes a 16px square and
    // the line spans from radius to width minus radius.
    val radius = cornerRadius.toPx()
    val diameter = 2 * radius
    val arcSize = Size(diameter, diameter)

    drawArc(
        color = borderColor,
        startAngle = 180f,
        sweepAngle = 90f,
        useCenter = false,
        topLeft = Offset(0f, 0f),
        size = arcSize,
        style = Stroke(strokeWidth)
    )

    drawLine(
        color = borderColor,
        start = Offset(radius, 0f),
        end = Offset(size.width - radius, 0f),
        strokeWidth = strokeWidth
    )

    drawArc(
        color = borderColor,
        startAngle = 0f,
        sweepAngle = -90f,
        useCenter = false,
        topLeft = Offset(size.width - diameter, 0f),
        size = arcSize,
        style = Stroke(strokeWidth)
    )
}

/**
 * Mirrors topBorder along the bottom: the bottom-left arc sweeps from 90 degrees (6 o'clock) to
 * 180, and the bottom-right arc from 0 to 90. Both arc boxes sit one diameter above the bottom, so
 * the arcs touch y=height.
 */
fun DrawScope.bottomBorder(cornerRadius: Dp, borderColor: Color) {
    val strokeWidth = 1.dp.toPx()
    val radius = cornerRadius.toPx()
    val diameter = 2 * radius
    val arcSize = Size(diameter, diameter)

    drawArc(
        color = borderColor,
        startAngle = 90f,
        sweepAngle = 90f,
        useCenter = false,
        topLeft = Offset(0f, size.height - diameter),
        size = arcSize,
        style = Stroke(strokeWidth)
    )

    drawLine(
        color = borderColor,
        start = Offset(radius, size.height),
        end = Offset(size.width - radius, size.height),
        strokeWidth = strokeWidth
    )

    drawArc(
        color = borderColor,
        startAngle = 0f,
        sweepAngle = 90f,
        useCenter = false,
        topLeft = Offset(size.width - diameter, size.height - diameter),
        size = arcSize,
        style = Stroke(strokeWidth)
    )
}
