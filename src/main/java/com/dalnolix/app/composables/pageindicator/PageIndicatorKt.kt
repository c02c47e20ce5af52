/*
 * Draws an animated row of page dots for a Compose pager. PageIndicator passes the measured pixel
 * size and the page count to a PageIndicatorState, forwards each change of the current page to it,
 * and collects its dots flow. Each DotState is drawn by its own Canvas, which animates position,
 * size, colour and width toward the targets that state implies. Selected dots are drawn as rounded
 * pills and all others as circles.
 */
package com.dalnolix.app.composables.pageindicator

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun PageIndicator(
    pagerState: PagerState,
    pageIndicatorController: PageIndicatorState,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier
            .height(16.dp)
    ) {
        val density = LocalDensity.current
        // This runs on every recomposition of this scope, before setPageCount. The Dp constraints
        // are converted to pixels with the current density and truncated to whole pixels by toInt.
        pageIndicatorController.initialize(
            IntSize(
                width = with(density) { maxWidth.toPx() }.toInt(),
                height = with(density) { maxHeight.toPx() }.toInt()
            ),
            pagerState.pageCount
        )
        pageIndicatorController.setPageCount(pagerState.pageCount)
        // The empty initial list means nothing is drawn until the controller emits its first dots.
        val dots by pageIndicatorController.dots.collectAsState(emptyList())

        // The effect is keyed on pagerState, so the collector restarts only when a different pager
        // is passed in. snapshotFlow emits only when currentPage actually changes.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .collect { currentPage ->
                    pageIndicatorController.onPageSelected(currentPage)
                }
        }

        // Every dot gets a Canvas that fills the same 16.dp-high box, so all dots share one
        // coordinate space and are placed only by their offset.
        dots.forEach { item ->
            PageIndicatorDot(dot = item)
        }
    }
}

@Composable
fun PageIndicatorDot(dot: DotState) {
    DrawPageIndicatorDot(dot)
}

@Composable
private fun DrawPageIndicatorDot(dot: DotState) {

    val isSelected = dot is DotState.Selected
    // The size is used as a radius for circles, so 4.dp gives an 8.dp-wide dot. A Hidden dot
    // animates down to 0 rather than disappearing at once.
    val targetDotSize: Dp = when (dot) {
        is DotState.Hidden -> 0.dp
        is DotState.Selected -> 4.dp
        is DotState.UnselectedRegular -> 4.dp
        is DotState.UnselectedEndRangeNotLast -> 2.dp
    }
    // Position uses a spring, while size, colour and width all use the same 200 ms tween.
    val offsetAnimation by animateOffsetAsState(
        targetValue = (
                dot.offset
                ),
        animationSpec = spring(
            visibilityThreshold = Offset.VisibilityThreshold
        ),
        label = "OffsetAnimation"
    )
    val sizeAnimation by animateDpAsState(
        targetValue = targetDotSize, animationSpec = tween(200),
        label = "DpAnimation"
    )
    val colorAnimation by animateColorAsState(
        targetValue = if (isSelected) ColorPalette.selectedIndicatorColor() else ColorPalette.unselectedIndicatorColor(),
        animationSpec = tween(200),
        label = "ColorAnimation"
    )
    val widthAnimation by animateDpAsState(
        targetValue = if (isSelected) 16.dp else 8.dp, animationSpec = tween(200),
        label = "widthAnimation"
    )
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawIndicator(
            indicator = dot,
            color = colorAnimation,
            width = widthAnimation,
            offset = offsetAnimation,
            size = sizeAnimation,
            drawScope = this
        )
    }
}

private fun drawIndicator(
    indicator: DotState,
    color: Color,
    width: Dp,
    offset: Offset,
    size: Dp,
    drawScope: DrawScope
) {

    drawScope.run {
        if (indicator is DotState.Selected) {
            // The pill is the animated width by 8.dp. Its top-left is shifted 8.dp left and 4.dp
            // up, so at the full 16.dp width it is centred on the offset. While the width
            // animates, the pill grows rightward from that fixed left edge. The corner radius is
            // the animated dot size, so at 4.dp the 8.dp-tall pill has fully rounded ends.
            val selectionSize = Size(width.toPx(), 8.dp.toPx())
            drawRoundRect(
                color = color,
                topLeft = Offset(offset.x - 8.dp.toPx(), offset.y - 4.dp.toPx()),
                size = selectionSize,
                cornerRadius = CornerRadius(size.toPx(), size.toPx())
            )
        } else {
            // The offset is used directly as the circle's centre.
            drawCircle(
                color = color,
                radius = size.toPx(),
                center = offset
            )
        }
    }
}
