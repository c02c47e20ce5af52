/*
 * Draws one survey step of a points card as a row: a small square marker followed by the step's
 * name. An AnimatedContent keyed on one boolean chooses between two layouts. When the step is a
 * Refreshing step that is available, the row shows a highlight background, the name, the step's
 * duration and a circular progress indicator. Otherwise it shows only the name, struck through for
 * completed steps. The highlighted flag chooses the marker colors and, together with the
 * Refreshing check, decides whether a tap passes the step's id to stepClicked.
 */
package com.dalnolix.home.presentation.composables.getstarted

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.DrawableResources
import com.dalnolix.PluralStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.HomeCard

/**
 * Stateless composable: everything it shows comes from step and highlighted, and a tap is only
 * reported upward through stepClicked.
 */
@Composable
internal fun StepItem(
    step: HomeCard.PointsCard.TaskState.PointsSurvey,
    highlighted: Boolean,
    stepClicked: (String) -> Unit
) {
    // The target is true only when the step is Refreshing and isAvailable is set. The lambda gets
    // this value, so the whole row is rebuilt and the change is animated when it flips. Any other
    // state, or an unavailable Refreshing step, gets the plain layout.
    AnimatedContent(
        targetState = step is HomeCard.PointsCard.TaskState.Refreshing && step.isAvailable,
        label = "animationInactiveStepLabel"
    ) { isAnimationInactiveStepVisible ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .then(
                    if (isAnimationInactiveStepVisible) {
                        // Modifier order matters here. The horizontal padding comes before the
                        // background, so the rounded highlight is inset 12dp from each side. The
                        // vertical padding comes after it, so the highlight also covers the 12dp
                        // above and below the content.
                        Modifier.background(color = ColorPalette.highlightBackground(), shape = RoundedCornerShape(8.dp))
                    } else {
                        // An empty Modifier keeps the chain unchanged when there is no highlight.
                        Modifier
                    }
                )
                .padding(vertical = 12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = step is HomeCard.PointsCard.TaskState.Refreshing && highlighted
                ) { stepClicked(step.id!!) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Clicks are enabled only for a Refreshing step while highlighted is true, and
            // indication = null removes the press ripple. On a tap, step.id!! throws if the id is
            // null, so any clickable step needs a non-null id.
            Spacer(modifier = Modifier.width(12.dp))
            // The marker is a 20dp square with 2dp corners. Completed surveys get a filled square
            // with a check icon, and every other state gets an empty bordered square.
            when (step) {
                is HomeCard.PointsCard.TaskState.PointsSurvey.CompletableSurvey.CompletedSurvey -> {
                    // The clip comes before the background, so the fill follows the rounded
                    // corners.
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .align(Alignment.Top)
                            .background(
                                if (highlighted) {
                                    // With highlighted true the completed marker takes the
                                    // highlight fill; otherwise it takes the inactive fill.
                                    ColorPalette.completedHighlightBackground()
                                } else {
                                    ColorPalette.completedInactiveBackground()
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon is decorative, so it has no content description.
                        Image(
                            painter = painterResource(id = DrawableResources.completedStepIcon),
                            contentDescription = null
                        )
                    }
                }

                else -> {
                    // Non-completed steps pick both fill and border from highlighted, so the
                    // marker matches the row's emphasis.
                    val backgroundColor = if (highlighted)
                        ColorPalette.highlightBackground()
                    else
                        ColorPalette.inactiveBackground()

                    val borderColor = if (highlighted)
                        ColorPalette.highlightBorder()
                    else
                        ColorPalette.inactiveBorder()
                    // No clip here: the background is square while the 1.5dp border is rounded.
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.Top)
                            .border(
                                width = 1.5.dp,
                                color = borderColor,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .background(backgroundColor)
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // This reads the lambda's value rather than step, so it matches the state being
            // animated.
            if (isAnimationInactiveStepVisible) {
                // weight(1f) makes the text column take the remaining width, which pushes the
                // progress ring to the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(
                        text = step.name,
                        color = ColorPalette.secondaryText(),
                        fontSize = 16.sp,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 22.sp
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // step.duration is passed twice: first as the count that picks the plural
                    // form, then as the format argument. A duration of 1, for example, uses the
                    // "one" form and fills in 1.
                    AppText(
                        text = pluralStringResource(
                            PluralStrings.stepDuration,
                            step.duration,
                            step.duration
                        ),
                        color = ColorPalette.secondaryText(),
                        fontSize = 14.sp,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 20.sp,
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // A 36dp circle with a 1dp border surrounds a 28dp indicator, leaving 4dp on each
                // side.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.CenterVertically)
                        .border(
                            width = 1.dp,
                            color = ColorPalette.progressBorder(),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The track color is set to 3% alpha, so the track is barely visible behind
                    // the progress color.
                    circularProgressIndicator(
                        size = 28.dp,
                        progressColor = ColorPalette.progressIndicator(),
                        trackColor = ColorPalette.progressTrack().copy(alpha = 0.03f)
                    )
                }
            } else {
                // Only CompletedSurvey counts as completed. It gets secondary text color and a
                // strikethrough, and every other state gets black text with no decoration.
                val isCompletedStep =
                    step is HomeCard.PointsCard.TaskState.PointsSurvey.CompletableSurvey.CompletedSurvey
                Text(
                    text = step.name,
                    color = if (isCompletedStep) ColorPalette.secondaryText() else Color.Black,
                    fontSize = 16.sp,
                    fontFamily = AppTheme.appFontFamily,
                    textDecoration = if (isCompletedStep) TextDecoration.LineThrough else null,
                    lineHeight = 22.sp
                )
            }
            // Both layouts end with this 16dp gap on the right.
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
