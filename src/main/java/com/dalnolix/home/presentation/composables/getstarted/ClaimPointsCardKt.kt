/*
 * Builds a card that invites the user to claim earned points. The card holds a decorative image, a
 * title, a two-part sentence containing the point count, and a progress button. The caller
 * supplies the points text already formatted, the button's state, and the claim callback. The card
 * itself keeps no state: each recomposition with a new ButtonState or points value redraws it, and
 * a click only forwards to claimPoints.
 */
package com.dalnolix.home.presentation.composables.getstarted

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.composables.ContentContainer

@Composable
fun claimPointsCard(
    points: String,
    buttonState: ButtonState,
    modifier: Modifier = Modifier,
    claimPoints: () -> Unit
) {
    // Modifier order matters here. The white background is applied before the 32 dp bottom
    // padding, so a white strip shows below the card's content. The caller's modifier, full width
    // and wrapped height come after the padding, so they act on the already-inset area.
    ContentContainer.RoundedCard(
        color = ColorPalette.primary(),
        modifier = Modifier
            .background(Color.White)
            .padding(bottom = 32.dp)
            .then(
                modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null content description marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(DrawableResources.claimPointsImage),
                contentDescription = null,
                modifier = Modifier.size(92.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            AppText(
                text = stringResource(AppStrings.earned_title),
                color = ColorPalette.headingText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp
            )

            Spacer(modifier = Modifier.height(8.dp))

            showPointsText(points)

            Spacer(modifier = Modifier.height(32.dp))

            // The border and text use onPrimary while the fill uses primary, matching the card's
            // own primary colour. The progress colour is accent, shown by ProgressButton according
            // to buttonState.
            ProgressButton(
                buttonStyle = ButtonStyle(
                    textColor = ColorPalette.onPrimary(),
                    upperCase = false,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ColorPalette.primary(),
                        contentColor = Color.White
                    ),
                    fontFamily = AppTheme.appFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    cornerRadius = 32.dp,
                    progressColor = ColorPalette.accent()
                ),
                state = buttonState,
                border = BorderStroke(1.dp, ColorPalette.onPrimary()),
                onClick = {
                    claimPoints.invoke()
                }
            )
        }
    }
}

/**
 * Combines two string resources into one Text. The points value is substituted into the
 * earnedPoints resource as a format argument, so "150" lands wherever that resource places its
 * placeholder.
 */
@Composable
private fun showPointsText(points: String) {
    val earnedA = stringResource(AppStrings.youVeEarnedA)
    val earnedPoints = stringResource(AppStrings.earnedPoints, points)
    Text(text = buildAnnotatedString {
        // The paragraph style wraps both spans, so the 24 sp line height applies to the whole
        // sentence, including when it wraps.
        withStyle(style = ParagraphStyle(lineHeight = 24.sp)) {
            withStyle(
                style = SpanStyle(
                    color = ColorPalette.bodyText,
                    fontSize = 14.sp,
                    fontFamily = AppTheme.appFontFamily
                )
            ) {
                append(earnedA)
            }
            // This space sits outside both spans, so it takes the Text's default style rather than
            // the body colour and font.
            append(" ")
            // This span repeats the first span's colour, size and family, adding only semi-bold
            // weight, so the points phrase stands out.
            withStyle(
                style = SpanStyle(
                    color = ColorPalette.bodyText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTheme.appFontFamily
                )
            ) {
                append(earnedPoints)
            }

        }
    })
}
