/*
 * Draws a pull-to-refresh indicator driven by an accompanist SwipeRefreshState. During a swipe,
 * computeIndicatorState turns the drag offset into an offset with elastic overshoot, which is
 * written into a remembered float. When the swipe ends, an effect animates that float to a resting
 * position. The graphics layer reads the float to translate and optionally scale the surface. A
 * second effect steps the icon index every 700 ms while refreshing, and drawIndicator animates
 * between the icons.
 */
package com.dalnolix.flash.composables

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.delay

/**
 * Only size is read below: it sets the surface size, and in pixels it is how far the surface sits
 * above its slot when the offset is 0.
 */
private val indicatorSpec = SwipeRefreshIndicatorSizes(
    size = 40.dp,
    arcRadius = 7.5.dp,
    strokeWidth = 2.5.dp,
    arrowWidth = 10.dp,
    arrowHeight = 5.dp
)

@Composable
@OptIn(ExperimentalAnimationApi::class)
private fun drawIndicator(@DrawableRes iconId: Int, color: Color) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp),
        contentAlignment = Alignment.Center
    ) {
        // Keyed on the resource id, the new icon slides up from below while fading in, and the old
        // one slides up and out over 500 ms; clip = false keeps the sliding icons from being cut
        // off.
        AnimatedContent(
            targetState = iconId,
            transitionSpec = {
                slideInVertically(tween(500), initialOffsetY = { it }) + fadeIn(tween(500)) with
                    slideOutVertically(tween(500), targetOffsetY = { -it }) + fadeOut(tween(500)) using
                    SizeTransform(clip = false)
            }
        ) { imageSrc ->
            Box(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = color.copy(alpha = 0.25f),
                        shape = CircleShape
                    )
                    .size(32.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painterResource(id = imageSrc),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(6.dp),
                )
            }
        }
    }
}

/**
 * indicators must hold at least one entry, since index 0 is read on first composition.
 */
@Composable
fun SwipeRefreshIndicator(
    state: SwipeRefreshState,
    refreshTriggerDistance: Dp,
    modifier: Modifier = Modifier,
    scale: Boolean = false,
    backgroundColor: Color = MaterialTheme.colors.surface,
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(percent = 50)),
    refreshingOffset: Dp = 16.dp,
    elevation: Dp = 6.dp,
    indicators: List<Indicator>
) {
    val iconIndex = remember { mutableStateOf(0) }
    // The shadow appears only once the indicator has moved more than half a pixel or a refresh is
    // running, so the hidden surface casts none.
    val showElevation = state.isRefreshing || state.indicatorOffset > 0.5f
    val elevationSize = if (showElevation) elevation else 0.dp

    val density = LocalDensity.current
    val trigger = with(density) { refreshTriggerDistance.toPx() }
    val sizePx = with(density) { indicatorSpec.size.roundToPx() }
    val refreshingOffsetPx = with(density) { refreshingOffset.toPx() }

    val indicatorState =
        computeIndicatorState(
            state.indicatorOffset,
            trigger,
            sizePx
        )

    val updatedOffset = remember { mutableStateOf(0f) }
    // While dragging, the offset follows the computed value directly; the effect below animates
    // only after release, starting from the last value written here.
    if (state.isSwipeInProgress) {
        updatedOffset.writeFloat(indicatorState.offset.toFloat())
    }

    LaunchedEffect(state.isSwipeInProgress, state.isRefreshing) {
        if (!state.isSwipeInProgress) {
            // For example, at density 2, size 40 dp is 80 px and refreshingOffset 16 dp is 32 px,
            // so the target is 112 px and translationY ends at 32 px.
            val endOffset = if (state.isRefreshing) {
                // Refreshing: rest refreshingOffset below the top edge
                sizePx.toFloat() + refreshingOffsetPx
            } else {
                // Not refreshing, so move indicator back to hidden position
                0f
            }

            val i = updatedOffset.readFloat()

            // A change of either key cancels a running animation, and the new one starts from
            // wherever the previous one stopped.
            animate(i, endOffset) { value, _ ->
                updatedOffset.writeFloat(value)
            }
        }
    }

    // Icon change effect when is refreshing
    LaunchedEffect(state.isSwipeInProgress, state.isRefreshing) {
        // The index is not reset when refreshing stops, so the next refresh continues from the
        // last icon shown.
        while (state.isRefreshing) {
            delay(700)
            // The index wraps after the last icon: with three indicators it goes 0, 1, 2, 0.
            if (iconIndex.readIndex() == indicators.lastIndex) {
                iconIndex.writeIndex(0)
            } else {
                iconIndex.writeIndex(iconIndex.readIndex() + 1)
            }
        }
    }

    Surface(
        modifier
            .size(size = indicatorSpec.size)
            .graphicsLayer {
                // Reading the offset inside graphicsLayer lets it move the surface at draw time;
                // an offset of 0 puts the surface one full size above its slot.
                translationY = updatedOffset.readFloat() - sizePx
                val scaleValue = if (scale && !state.isRefreshing) {
                    // The scale is the eased ratio of offset to trigger, clamped to 0..1, so it
                    // reaches 1 at the trigger distance; coerceAtLeast keeps the divisor at least
                    // one pixel.
                    LinearOutSlowInEasing
                        .transform(updatedOffset.readFloat() / trigger.coerceAtLeast(1f))
                        .coerceIn(0f, 1f)
                } else {
                    1f
                }

                scaleX = scaleValue
                scaleY = scaleValue
            },
        shape = shape,
        color = backgroundColor,
        elevation = elevationSize
    ) {
        val indicator = indicators[iconIndex.readIndex()]
        drawIndicator(
            indicator.icon,
            indicator.color
        )
    }
}

private fun MutableState<Int>.readIndex(): Int {
    return value
}

private fun MutableState<Int>.writeIndex(v: Int) {
    value = v
}

private fun MutableState<Float>.readFloat(): Float {
    return value
}

private fun MutableState<Float>.writeFloat(v: Float) {
    value = v
}

/**
 * The returned object is remembered, so each call updates the same instance's state fields.
 */
@Composable
private fun computeIndicatorState(
    displacement: Float,
    trigger: Float,
    indicatorSize: Int
): IndicatorState {
    // For example, with trigger 100 px and displacement 150 px: fraction 1, adjustedPercent 1,
    // angle 0.15, elasticScale 0.125, elasticProgress 0.21875, offset 143, scale 0.8, startAngle
    // about 0.294 and arrowScale 1.
    val fraction = min(1f, displacement / trigger)
    val adjustedPercent = fraction.transformToArrowScale()
    val angle = adjustedPercent.transformToAngle()
    // Distance dragged past the trigger point, used for the elastic overshoot
    val elasticFraction = abs(displacement) - trigger
    // Below the trigger this is 0. The overshoot is capped at two trigger lengths, so elasticScale
    // stays in 0..0.5, and at that cap the parabola below gives 0.5.
    val elasticScale = max(0f, min(elasticFraction, trigger * 2f) / trigger) / 4
    val elasticProgress = (elasticScale - elasticScale.pow(2)) * 2f
    return remember { IndicatorState() }.apply {
        // The offset is the drag capped at the trigger plus twice trigger × elasticProgress,
        // truncated to whole pixels, so it tops out at twice the trigger.
        offset =
            (trigger * fraction + trigger * elasticProgress * 2f).toInt() + indicatorSize - indicatorSize
        rotation = 0f
        // The scale hits its 0.8 cap when adjustedPercent reaches 1, at the trigger distance.
        scale = (adjustedPercent * 0.8f).coerceAtMost(0.8f)
        startAngle = (angle + elasticProgress * 2f) * .5f
        arrowScale = min(1f, adjustedPercent)
    }
}

/**
 * Maps the adjusted drag progress onto the indicator's start angle.
 */
private fun Float.transformToAngle() = (this * 0.4f) + -0.25f

/**
 * Convert a proportion to a scale for the arrow.
 *
 * Before 0.4 progress, stay at 0, then rise linearly up to 1 at full progress.
 */
private fun Float.transformToArrowScale(): Float = (max(this - 0.4f, 0f) * 5) / 3
