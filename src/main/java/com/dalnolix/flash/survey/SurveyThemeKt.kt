/*
 * Defines the survey's text styles, its shimmer animation settings and its Compose theme wrappers.
 * ApplySurveyTheme hands colors, typography and shapes straight to MaterialTheme, and by default
 * uses the enclosing theme's values. SurveyPreview calls it with the app palette's four brand
 * colors laid over the current colors. shimmerModifier attaches a shimmer built from the shared
 * shimmerEffect settings, so every shimmering view animates the same way.
 */
package com.dalnolix.flash.survey

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.dalnolix.app.presentation.ColorPalette

private val highlightColor = Color(0xFFFF6352)

private val subtitle = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily.SansSerif,
)

private val title = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.SansSerif,
)

/**
 * Internal styles can be used by other files in this module, while the private ones are visible
 * only here.
 */
internal val body = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.SansSerif,
)

internal val caption = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.SansSerif,
)

internal val captionMedium = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily.SansSerif,
)

private val overline = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily.SansSerif,
)

private val footnote = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.SansSerif,
)

private val headline = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily.SansSerif,
)

internal val heading = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily.SansSerif,
)

internal val subheading = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily.SansSerif,
)

// Shimmer effect
private val shimmerEffect = defaultShimmerTheme.copy(
    animationSpec = infiniteRepeatable(
        animation = tween(
            durationMillis = 800,
            delayMillis = 300,
            easing = LinearEasing,
        )
    ),
    blendMode = BlendMode.Hardlight,
    rotation = 25f,
    shaderColors = listOf(
        Color.White.copy(alpha = 0f),
        Color.White.copy(alpha = 0.40f),
        Color.White.copy(alpha = 0f),
    ),
    shaderColorStops = null,
    shimmerWidth = 400.dp
)

/**
 * The defaults read MaterialTheme's current values, so calling it with no overrides reproduces the
 * surrounding theme around content.
 */
@Composable
fun ApplySurveyTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit
) {
    // The positional arguments follow MaterialTheme's colors, typography, shapes, content
    // parameter order.
    MaterialTheme(colors, typography, shapes, content)
}

@Composable
fun SurveyPreview(content: @Composable () -> Unit) {
    // Only primary, primaryVariant, secondary and secondaryVariant change; the other colors keep
    // the enclosing theme's values. Typography(h1 = TextStyle()) keeps Material's default styles
    // except h1, which becomes an unset style.
    ApplySurveyTheme(
        colors = MaterialTheme.colors.copy(
            primary = ColorPalette.primaryColor(),
            primaryVariant = ColorPalette.primaryVariantColor(),
            secondary = ColorPalette.secondaryColor(),
            secondaryVariant = ColorPalette.secondaryVariantColor(),
        ),
        typography = Typography(h1 = TextStyle()),
        content = content
    )
}

/**
 * composed gives each element its own remembered shimmer, because rememberShimmer must run inside
 * composition.
 */
internal fun Modifier.shimmerModifier(): Modifier = composed {
    // ShimmerBounds.View keeps the sweep within this view. The shared effect waits 300 ms, then
    // moves linearly for 800 ms and repeats forever. It draws a 400 dp band tilted 25 degrees that
    // goes from transparent to 40% white and back, using Hardlight blending.
    shimmer(rememberShimmer(ShimmerBounds.View, shimmerEffect))
}
