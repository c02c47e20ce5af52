/*
 * Provides the composable pieces of the weighted results screen as function-typed values rather
 * than functions, so callers can pass them around as slots or invoke them directly. The text
 * pieces share the app font family and fixed sizes. The triangle is drawn on a small canvas in the
 * primary color by a private DrawScope helper that scales to whatever size the canvas is given.
 */
package com.dalnolix.daily.presentation.results.weighted

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

@Suppress("detekt:WildcardImport")
object WeightedResultsComposables {
    val Titlemmm: @Composable () -> Unit =
        @Composable {
            val string = stringResource(AppStrings.weightedResultsTitle)
            Text(
                text = string,
                color = ColorPalette.textPrimary(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp,
            )
        }

    val icon: @Composable () -> Unit =
        @Composable {
            // A null contentDescription makes accessibility services treat the icon as decorative
            // and skip it.
            Icon(
                painter = painterResource(DrawableResources.weightedResultsIcon),
                contentDescription = null,
                modifier = Modifier,
                tint = ColorPalette.textPrimary(),
            )
        }

    /**
     * The label is always black, unlike the title and icon, which take their color from
     * ColorPalette.textPrimary().
     */
    val optionLabel: @Composable (option: String) -> Unit =
        @Composable { option: String ->
            Text(
                text = option,
                modifier =
                    Modifier.padding(
                        start = 12.dp,
                    ),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp,
            )
        }

    val TriangleIcon: @Composable
    (animatedVisibilityScope: AnimatedVisibilityScope) -> Unit =
        @Composable {
            // drawTriangle scales to the canvas size, so changing these dimensions reshapes the
            // triangle rather than clipping it.
            Canvas(modifier = Modifier.size(width = 22.dp, height = 16.dp)) {
                drawTriangle()
            }
        }

    // Upward-pointing triangle filling the canvas
    private fun DrawScope.drawTriangle() {
        val color = ColorPalette.primaryColor()
        val trianglePath =
            Path().apply {
                // On the 22 by 16 dp canvas the apex sits at (11 dp, 0) and the base runs from (22
                // dp, 16 dp) to (0, 16 dp).
                moveTo(size.width / 2f, 0f)
                lineTo(size.width, size.height)
                lineTo(0f, size.height)
                close()
            }
        drawPath(trianglePath, color = color)
    }
}
