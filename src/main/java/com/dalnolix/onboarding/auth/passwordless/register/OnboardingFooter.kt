/*
 * Draws a footer with a thin progress strip and a points counter, and animates both once, over 500
 * ms, from their start values to their end values. The strip shows an image across its full width,
 * with a track-coloured box laid over its end part to hide the progress not yet reached. That box
 * shrinks as the animation runs. Both animations follow the same steps: `remember` holds the start
 * value, and a `LaunchedEffect(Unit)` then sets the end value, so the animate-as-state call sees a
 * change and tweens toward it.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import java.util.Locale

@Composable
internal fun OnboardingFooterContent(
    modifier: Modifier = Modifier,
    registrationPoints: RegistrationPointsSource.RegistrationPoints,
    description: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BoxWithConstraints(
            modifier = modifier
                .height(8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            // Width of the uncovered part of the bar, shrinking from the start to the end progress
            var barWidth by remember {
                mutableStateOf(
                    this.maxWidth.times(
                        (registrationPoints.maxProgress - registrationPoints.startProgress).toFloat() /
                                registrationPoints.maxProgress
                    )
                )
            }

            // When the end equals the maximum, the width is exactly zero, so the whole image
            // shows. Otherwise the same formula applies: with endProgress 7, it gives 300 × 3 / 10
            // = 90dp.
            val targetWidth = if (registrationPoints.maxProgress == registrationPoints.endProgress) {
                0.dp
            } else {
                this.maxWidth.times(
                    (registrationPoints.maxProgress - registrationPoints.endProgress).toFloat() /
                            registrationPoints.maxProgress
                )
            }

            val animatedBarWidth by animateDpAsState(
                targetValue = barWidth,
                animationSpec = tween(
                    durationMillis = 500,
                    easing = FastOutSlowInEasing
                )
            )

            // Runs only after the first composition, and its Unit key means it does not run again.
            // Setting the end width here, and not as the remembered start value, is what makes
            // animatedBarWidth tween from 180dp to 90dp instead of jumping straight to 90dp.
            LaunchedEffect(Unit) {
                barWidth = targetWidth
            }

            // Drawn first, so the track box below is painted over it. Cropping from the top start
            // fills the 8dp strip without stretching the image.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(DrawableResources.drawableLowerN1),
                contentDescription = null,
                alignment = Alignment.TopStart,
                contentScale = ContentScale.Crop,
            )
            // Anchored to the end edge, so the box covers the right-hand, unreached part of the
            // strip. With fillMaxHeight it spans the strip's full height.
            Box(
                modifier = modifier
                    .align(Alignment.CenterEnd)
                    .background(ColorPalette.progressTrackColor())
                    .fillMaxHeight()
                    .width(animatedBarWidth)
            )
        }
        // SpaceBetween places the description at the start of the row and the counter at its end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, top = 16.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            Text(
                text = description.uppercase(Locale.ROOT),
                color = Color.Black,
                fontSize = 18.sp,
                fontFamily = AppTheme.appFontFamily,
            )

            // Uses the same start-then-target pattern as the bar, but with the point amounts.
            var progress by remember {
                mutableStateOf(
                    registrationPoints.startAmount,
                )
            }
            val animatedProgress by animateIntAsState(
                targetValue = progress,
                animationSpec = tween(
                    durationMillis = 500,
                    easing = FastOutSlowInEasing
                )
            )
            LaunchedEffect(Unit) {
                progress = registrationPoints.endAmount
            }

            // Shows the in-between whole numbers as they animate. For example, going from
            // startAmount 40 to endAmount 100, it counts up through the values between them.
            Text(
                text = animatedProgress.toString(),
                color = Color.Black,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
            )
        }
    }
}
