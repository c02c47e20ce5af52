/*
 * Holds the composable slot lambdas for the reward dialog's buttons and title, styled with the app
 * font.
 */
package com.dalnolix.reward.presentation.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

/**
 * Because the lambdas are object properties, the dialog gets the same instances on every
 * recomposition.
 */
internal object RewardDialogLambdas {
    /**
     * The RowScope receiver matches TextButton's content slot, and the label is uppercased with
     * Kotlin's locale-invariant uppercase().
     */
    val confirmLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(AppStrings.rewardDialogConfirm).uppercase(), color = ColorPalette.buttonTextColor(),
            fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = AppTheme.appFontFamily
        )
    }
    /**
     * Styled the same as confirmLabel so both buttons match.
     */
    val dismissLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.rewardDialogDismiss).uppercase(),
            color = ColorPalette.buttonTextColor(), fontSize = 14.sp,
            fontWeight = FontWeight.Medium, fontFamily = AppTheme.appFontFamily
        )
    }
    /**
     * No color is passed here, so the title uses Text's default color from the surrounding theme,
     * unlike the button labels and the message.
     */
    val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.rewardDialogTitle), fontSize = 20.sp, fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily, lineHeight = 24.sp
        )
    }
}
