/*
 * Renders the about screen title from the aboutTitle string resource as bold 20sp text in the app
 * font family, coloured with the palette foreground colour.
 */
package com.dalnolix.account.presentation.about

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

internal object TitleComposable {
    @Composable
    fun renderTitle() {
        // A line height of 24sp against a 20sp font size fixes the line box at 1.2 times the text
        // size.
        Text(
            text = stringResource(AppStrings.aboutTitle),
            color = ColorPalette.foregroundColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 24.sp,
        )
    }
}
