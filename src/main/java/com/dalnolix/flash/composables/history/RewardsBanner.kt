/*
 * Renders a rewards progress card from a ProgressState: a header with the points total, a progress
 * bar ending in a reward icon, and a footer that depends on the state subtype. The subtype is
 * checked twice, once to pick the reward icon's tint and once to choose between a points-needed
 * message with the number in semibold and a tappable "select rewards" row. The only output back to
 * the caller is onSelectRewardsClicked, fired from that row when points are enough. The JvmName
 * annotation sets the name of the generated JVM class that holds this top-level function.
 */
@file:JvmName("RewardsBanner")

package com.dalnolix.flash.composables.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.PluralStrings
import com.dalnolix.account.presentation.history.ProgressState
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.reward.presentation.composables.LinearProgress

/**
 * Stateless: everything shown comes from uiState, and the callback is only reachable in the
 * EnoughPoints branch, so it is never invoked while the state is NotEnoughPoints.
 */
@Composable
internal fun RewardsBanner(uiState: ProgressState, onSelectRewardsClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().background(color = ColorPalette.surface()).padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(DrawableResources.pointsIcon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ColorPalette.primaryText()
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The plural form is chosen from the integer quantity points.toInt(), while the
            // visible number comes from the preformatted string, so a locale-grouped value such as
            // "1,250" appears as given.
            AppText(
                text = pluralStringResource(PluralStrings.pointsEarned, uiState.points.toInt(), uiState.pointsFormatted),
                color = ColorPalette.primaryText(),
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 32.sp
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Only the reward icon's tint depends on the state; the progress bar keeps one color
        val progressColor: Color
        // progressColor is a val assigned inside each branch, and Kotlin's definite-assignment
        // check means any ProgressState subtype not listed here stops compilation, since the value
        // is read further down.
        when(uiState){
            is ProgressState.EnoughPoints -> {
                progressColor = ColorPalette.enoughPoints()
            }
            is ProgressState.NotEnoughPoints -> {
                progressColor = ColorPalette.notEnoughPoints()
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the bar all the width left after the 8dp spacer and the 24dp reward
            // icon, so the icon stays pinned at the right edge.
            LinearProgress(
                uiState.progress,
                12.dp,
                ColorPalette.progressFill(),
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(DrawableResources.rewardIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = progressColor
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        when(uiState) {
            is ProgressState.NotEnoughPoints -> {
                val message = pluralStringResource(
                    PluralStrings.pointsNeededMessage,
                    uiState.pointsNeeded.toInt(),
                    uiState.pointsNeededFormatted
                )
                // Locates the formatted number inside the localized sentence so that only that
                // span is bolded. For example, the message "You need 1,250 more points" with
                // "1,250" gives start 9 and end 14. This relies on the plural resource inserting
                // pointsNeededFormatted unchanged.
                val start = message.indexOf(uiState.pointsNeededFormatted)
                val end   = start + uiState.pointsNeededFormatted.length

                val annotated = AnnotatedString(
                    text = message,
                    spanStyles = listOf(
                        AnnotatedString.Range(
                            item  = SpanStyle(fontWeight = FontWeight.SemiBold),
                            start = start,
                            end   = end
                        )
                    )
                )
                Text(
                    text = annotated,
                    color = ColorPalette.secondaryText(),
                    fontSize = 16.sp,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 24.sp
                )
            }

            is ProgressState.EnoughPoints -> {
                // The whole row, text plus arrow, is the tap target. indication = null removes the
                // press ripple, and the interaction source is remembered so that it survives
                // recomposition.
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onSelectRewardsClicked() }
                    ),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    AppText(
                        text = stringResource(AppStrings.selectRewards),
                        color = ColorPalette.buttonText(),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 24.sp
                    )
                    Icon(
                        painter = painterResource(DrawableResources.arrowIcon),
                        contentDescription = null,
                        tint = ColorPalette.buttonText()
                    )

                }
            }
        }
    }
}
