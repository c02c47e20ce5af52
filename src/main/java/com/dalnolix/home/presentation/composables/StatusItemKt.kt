/*
 * Renders a white rounded card that reflects one PassiveTrackingState: a status icon, a heading, a
 * detail line and an action button. Each visual piece is chosen from the state. The icon is tinted
 * only when paused, and the detail line shows the remaining time only when paused. The button
 * label names the next action for the state. The column and the button share one onClick, so any
 * mapping from label to action is left to the caller.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.HomeCard.PassiveTrackingCard.PassiveTrackingState

@Composable
fun StatusItem(
    state: PassiveTrackingState,
    onClick: () -> Unit,
    modifier: Modifier
) {
    ContentContainer.RoundedCard(
        color = Color.White,
        modifier = modifier
    ) {
        // Here clickable comes before padding, so taps anywhere inside the card, including the
        // 24dp padding band, invoke onClick.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // align(Start) overrides the column's centred alignment for this child only.
            // Color.Unspecified leaves the painter's own colours untinted, so only the paused
            // state recolours the icon to the accent.
            Icon(
                painter = painterResource(DrawableResources.statusIcon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Start)
                    .size(32.dp),
                tint = if (state is PassiveTrackingState.PassiveTrackingStatus.Paused) {
                    ColorPalette.accent()
                } else Color.Unspecified
            )
            Spacer(modifier = Modifier.height(32.dp))
            // These when expressions have no else branch, so they must name every state subtype.
            // If a new subtype is added, they stop compiling until it gets a heading and a button
            // label.
            HeadingText(
                text = stringResource(
                    when (state) {
                        is PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCompleted -> AppStrings.statusCompleted
                        is PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCancelled -> AppStrings.statusCancelled
                        is PassiveTrackingState.PassiveTrackingStatus.PassiveTrackingRunning -> AppStrings.statusRunning
                        is PassiveTrackingState.PassiveTrackingStatus.Paused -> AppStrings.statusPaused
                    }
                ),
                color = ColorPalette.textPrimary(),
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Inside the is-check the compiler smart-casts state to Paused, which makes timeLeft
            // readable. fillMaxWidth plus TextAlign.Start left-aligns the text despite the centred
            // column.
            Text(
                text = if (state is PassiveTrackingState.PassiveTrackingStatus.Paused) {
                    state.timeLeft
                } else stringResource(AppStrings.statusDefault),
                color = ColorPalette.textPrimary(),
                fontSize = 14.sp,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The label is the next action for the state. For example, Running gives actionPause,
            // Paused gives actionResume, Completed gives actionView and Cancelled gives
            // actionStart. The button still fires the same onClick as the card.
            AutoSizeTextButton(
                text = stringResource(
                    when (state) {
                        is PassiveTrackingState.PassiveTrackingStatus.PassiveTrackingRunning -> AppStrings.actionPause
                        is PassiveTrackingState.PassiveTrackingStatus.Paused -> AppStrings.actionResume
                        is PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCompleted -> AppStrings.actionView
                        is PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCancelled -> AppStrings.actionStart
                    }
                ),
                textColor = Color.White,
                backgroundColor = ColorPalette.primary(),
                textSize = 18.sp,
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick
            )
        }
    }
}
