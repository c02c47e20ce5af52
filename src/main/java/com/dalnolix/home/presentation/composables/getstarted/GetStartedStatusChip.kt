/*
 * Draws a small clickable status chip for a points card task: a coloured rounded background
 * holding white text and a trailing white icon. The task state picks both the colour and the
 * label. Expired tasks get a fixed expired string, and live tasks get a plural time-left string in
 * whichever unit the state carries. The caller's modifier is applied first, and the chip's own
 * background, padding and click handling are chained after it.
 */
package com.dalnolix.home.presentation.composables.getstarted

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.R
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.HomeCard

/**
 * onClick runs on a tap anywhere on the chip, and no ripple is shown.
 */
@Composable
fun GetStartedStatusChip(
    state: HomeCard.PointsCard.TaskState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Builds the colour and text as one pair. For a live task the inner when picks the plural
    // resource by unit and passes the count both as quantity and as format argument, so a
    // DaysTimeLeft of 3 selects the plural form for 3 and fills 3 into it.
    val chipColorAndText = when (state) {
        is HomeCard.PointsCard.TaskState.ExpiredTask -> ColorPalette.expiredTask() to stringResource(R.string.task_expired)
        is HomeCard.PointsCard.TaskState.LiveTask -> ColorPalette.liveTask() to when (val timeLeft = state.timeLeft) {
            is HomeCard.PointsCard.TaskState.LiveTask.TimeLeft.DaysTimeLeft -> pluralStringResource(R.plurals.days_left, timeLeft.value, timeLeft.value)
            is HomeCard.PointsCard.TaskState.LiveTask.TimeLeft.HoursTimeLeft -> pluralStringResource(R.plurals.hours_left, timeLeft.value, timeLeft.value)
            is HomeCard.PointsCard.TaskState.LiveTask.TimeLeft.MinutesTimeLeft -> pluralStringResource(R.plurals.minutes_left, timeLeft.value, timeLeft.value)
            is HomeCard.PointsCard.TaskState.LiveTask.TimeLeft.SecondsTimeLeft -> pluralStringResource(R.plurals.seconds_left, timeLeft.value, timeLeft.value)
        }
    }
    val (chipColor, chipText) = chipColorAndText
    // Background comes before padding, so the rounded colour fills the padded area around the text
    // as well as under it.
    val chipModifier = Modifier
        .background(color = chipColor, shape = RoundedCornerShape(8.dp))
        .padding(horizontal = 8.dp, vertical = 4.dp)

    // Remembered so the same source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier.then(
            chipModifier.clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClick()
            }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AppText(
            text = chipText,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 18.sp
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(R.drawable.status_chip_icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
    }
}
