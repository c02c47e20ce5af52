/*
 * Draws a stepped progress bar with a rounded track, a filled bar and a percentage badge, in dark
 * or light colours chosen by isDark. A ConstraintLayout stacks all three in the same area. The
 * track shows one dot per step, spread evenly. The badge slides along the track by a horizontal
 * bias worked out from current and total. The filled bar stretches from the start edge to the
 * badge's end, so it grows with the badge's position.
 */
package com.dalnolix.home.presentation.composables.getstarted

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun ProgressIndicator(
    total: Int,
    current: Int,
    isDark: Boolean,
    percentage: String,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
    )
    {
        // The track, the badge and the fill bar each get a reference so the fill bar can be tied
        // to the badge's end.
        val (progress, progressValue, otg) = createRefs()
        Row(
            Modifier.background(
                if (isDark) ColorPalette.trackBackgroundDark() else ColorPalette.trackBackgroundLight(),
                RoundedCornerShape(32.dp)
            ).constrainAs(progress) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // fillToConstraints makes the track span the whole width between the parent's
                // edges rather than wrapping its dots.
                width = Dimension.fillToConstraints
            },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(Modifier.width(4.dp))
            // Weighted spacers go only between dots, so the first and last dots stay 4dp from the
            // track ends. For example, total 4 gives three equal gaps, and total 1 gives a single
            // dot at the start.
            repeat(total) {
                val circlePaint =
                    if (isDark) ColorPalette.stepDotDark() else ColorPalette.stepDotLight()
                Box(
                    Modifier
                        .size(9.dp)
                        .clip(CircleShape)
                        .background(circlePaint)
                )
                if (it != total - 1)
                    Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(Modifier.width(4.dp))
        }

        // In dark mode the bar is a three-stop gradient. An infinite end offset makes Compose run
        // the gradient to the drawn box's far corner, so it stretches with the bar's width.
        val progressPaint = if (isDark) {
            Modifier
                .height(12.dp)
                .background(
                    Brush.linearGradient(
                        colorStops = arrayOf(
                            0.0f to ColorPalette.progressGradientStart(),
                            0.39f to Color(0xFF7F52FF),
                            1f to Color(0xFF6701AC),
                        ),
                        start = Offset(0f, 0f),
                        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                    ), RoundedCornerShape(8.dp)
                )
        } else {
            Modifier
                .height(12.dp)
                .background(
                    ColorPalette.progressLight(), RoundedCornerShape(8.dp)
                )
        }
        // Its end is linked to the badge's end, so the bar's width follows the badge and always
        // reaches past the badge's right edge.
        Box(
            progressPaint.constrainAs(otg) {
                start.linkTo(parent.start)
                end.linkTo(progressValue.end)
                centerVerticallyTo(parent)
                width = Dimension.fillToConstraints
            }
        )
        // this acts as a pointer to show percentage circle
        Box(
            modifier = Modifier
                .background(
                    if (isDark) ColorPalette.percentageBadgeDark() else ColorPalette.progressLight(),
                    RoundedCornerShape(24.dp)
                )
                .constrainAs(progressValue) {
                    // Place the badge along the track according to the current step
                    val bias: Float = if (current == 1) 0.0f else if (total == current) 1.0f
                    else (current.dec().toFloat() / total.dec())
                    // The bias places the badge between the parent's edges. For example, total 5
                    // and current 3 gives 2/4 = 0.5, which centres it. Step 1 pins it to the start
                    // and the last step pins it to the end.
                    linkTo(parent.start, parent.end, bias = bias)
                }
                .padding(
                    horizontal = 16.dp,
                    vertical = 4.dp
                ),
            contentAlignment = Alignment.Center) {
            // The text is always white in both themes, and the percentage string is shown exactly
            // as passed in.
            AppText(text = percentage, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppTheme.appFontFamily, lineHeight = 24.sp)

        }
    }

}
