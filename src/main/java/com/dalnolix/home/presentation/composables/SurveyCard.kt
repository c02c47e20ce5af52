/*
 * Draws the home screen's daily survey card from a successful survey state, with no state of its
 * own, so each recomposition rebuilds it from the passed value. The state's isRefreshing,
 * imageDrawable, isCompleted, isLive, name and results fields decide what appears: the shimmer,
 * the header image, the title wording, the live badge and whether an action button is shown. Both
 * the tap handler on the whole column and the button report through the same onClick callback.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.shimmerModifier
import com.dalnolix.home.presentation.HomeCard

@Composable
fun SurveyCard(state: HomeCard.DailySurveyCard.Success, onClick: () -> Unit, modifier: Modifier = Modifier) {

    // Shimmer wraps the top padding before the caller's modifier only while the survey is
    // refreshing. Otherwise the padding is added after the caller's modifier, so its position in
    // the chain differs between the two states.
    val cardModifier = if (state.isRefreshing) Modifier.padding(top = 32.dp).shimmerModifier().then(modifier) else modifier.padding(top = 32.dp)

    // The rounded card gets the card background colour from the palette, and the action button
    // reuses that same colour so it blends into the card and only its white border stands out.
    ContentContainer.RoundedCard(
        color = ColorPalette.cardBackground(),
        modifier = cardModifier
    ) {
        // The clickable modifier sits on the inner column, so a tap on the image, title, info row
        // or name all call onClick.
        Column(
            modifier = Modifier.clickable {
                onClick.invoke()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When imageDrawable is null nothing takes its place, so the title row moves up to the
            // top of the card. Crop fills the full width at a fixed 156dp height and trims
            // whatever part of the image doesn't fit that shape.
            state.imageDrawable?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .height(156.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }

            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only isCompleted picks the title, so a completed survey with a failed result
                // still gets the completed title; the failure shows only through the button label
                // further down.
                val title = if (state.isCompleted)
                    stringResource(AppStrings.surveyCompletedTitle)
                else
                    stringResource(AppStrings.surveyAvailableTitle)
                // With weight(1f) the title takes all the row width left after padding and wraps
                // onto further lines instead of overflowing.
                AppText(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 24.sp,
                    lineHeight = 32.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.appFontFamily,
                    textAlign = TextAlign.Start
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(DrawableResources.surveyIcon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
                Spacer(Modifier.width(12.dp))

                AppText(
                    text = stringResource(AppStrings.surveyInfoLabel),
                    color = Color.White,
                    fontSize = 16.sp,
                    lineHeight = 28.sp,
                    fontFamily = AppTheme.appFontFamily
                )
                // This spacer is added whether or not the live badge follows.
                Spacer(Modifier.width(12.dp))
                // The live badge depends only on isLive and is shown whatever isCompleted is.
                if (state.isLive) {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(28.dp)
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            contentAlignment = Alignment.Center
                        ) {
                            // All three circles use drawCircle's default centre, the middle of the
                            // canvas, so they are concentric. The outer ring's 12dp radius is
                            // larger than half of the 16dp width, so it reaches 4dp past each side
                            // of the canvas.
                            Canvas(modifier = Modifier.width(16.dp)) {
                                // Drawing order runs from the outside in: an accent ring 12dp in
                                // radius, then a white ring of 8dp, both with a 1dp stroke, then a
                                // filled white dot of 4dp.
                                drawCircle(
                                    color = ColorPalette.accentColor(),
                                    radius = 12.dp.toPx(),
                                    style = Stroke(1.dp.toPx())
                                )
                                drawCircle(
                                    color = Color.White,
                                    radius = 8.dp.toPx(),
                                    style = Stroke(1.dp.toPx())
                                )
                                drawCircle(
                                    color = Color.White,
                                    radius = 4.dp.toPx(),
                                )
                            }
                        }
                        Spacer(Modifier.width(10.dp))
                        // The label's first letter is capitalised using the current locale list.
                        // With softWrap off and maxLines at 1, the label stays on a single line
                        // even when the row is short of space.
                        AppText(
                            text = stringResource(AppStrings.liveLabel).capitalize(LocaleList.current),
                            modifier = Modifier.padding(end = 4.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            lineHeight = 28.sp,
                            softWrap = false,
                            maxLines = 1,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppTheme.appFontFamily
                        )
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            AppText(
                text = state.name,
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                color = Color.White,
                fontSize = 18.sp,
                lineHeight = 28.sp,
                fontFamily = AppTheme.appFontFamily
            )

            // The button appears in two cases. A survey that isn't completed gets the take-survey
            // label whatever its result. A completed survey whose result is a FailedSurveyResult
            // gets the failed label. A completed survey with any other result gets no button and
            // no spacer above it.
            if (state.results is HomeCard.DailySurveyCard.SurveyResult.FailedSurveyResult || !state.isCompleted) {
                val buttonText = if (!state.isCompleted)
                    stringResource(AppStrings.takeSurveyButton)
                else
                    stringResource(AppStrings.surveyFailedButton)
                Spacer(Modifier.height(16.dp))
                // Padding comes after fillMaxWidth(0.6f), so the 24dp on each side is taken out of
                // the 60% share. In a 360dp-wide column the button area is 216dp, which leaves
                // 168dp between the paddings, provided AutoSizeTextButton applies this modifier to
                // its outer layout.
                AutoSizeTextButton(
                    text = buttonText,
                    textColor = Color.White,
                    backgroundColor = ColorPalette.cardBackground(),
                    textSize = 18.sp,
                    fontFamily = AppTheme.appFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .padding(horizontal = 24.dp),
                    border = BorderStroke(1.dp, Color.White),
                    onClick = onClick
                )
            }


            // This spacer is added in every state, so the card ends 24dp below its last element,
            // whether that is the button or the name.
            Spacer(Modifier.height(24.dp))
        }
    }

}
