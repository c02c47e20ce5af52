/*
 * Draws the rewards card as a clickable column holding a heading and the member's available
 * points.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.HomeCard

/**
 * The rewards card: the member's points; a tap opens the rewards.
 */
@Composable
fun ProgressCard(state: HomeCard.Rewards.Success, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth and clickable come before the caller's modifier. The whole width is therefore
    // the tap target, and any padding the caller adds falls inside it.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).then(modifier)) {
        AppText(text = stringResource(AppStrings.rewardsTitle), color = ColorPalette.headingText(), fontWeight = FontWeight.Medium, fontSize = 20.sp)
        // The points value is the format argument of earnedPoints, and stringResource substitutes
        // it into that resource's placeholder.
        AppText(text = stringResource(AppStrings.earnedPoints, state.availablePoints.formattedPoints), color = ColorPalette.bodyText())
    }
}
