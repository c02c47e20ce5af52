/*
 * Supplies two composable lambdas for a history top bar's slots: a bold title text and an icon.
 * Both read ColorPalette.contentColor() each time they compose, so they follow the current
 * palette.
 */
package com.dalnolix.flash.composables.history

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

/**
 * The history top bar's title and back icon, created once so recomposition sees stable lambdas.
 */
object HistoryComposables {
    /**
     * 20 sp bold text on a 28 sp line height in the app font. The string is resolved at
     * composition, so it follows the current configuration.
     */
    val historyTitle: @Composable () -> Unit = {
        Text(
            stringResource(AppStrings.historyTitle),
            color = ColorPalette.contentColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 28.sp,
        )
    }

    /**
     * A null content description marks the icon as decorative to accessibility services.
     */
    val historyIcon: @Composable () -> Unit = {
        Icon(painterResource(DrawableResources.historyIcon), null, tint = ColorPalette.contentColor())
    }
}
