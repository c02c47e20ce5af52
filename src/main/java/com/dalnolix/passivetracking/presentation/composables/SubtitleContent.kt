/*
 * Shows the subtitle string from AppStrings in AppTheme.appFontFamily at normal weight and 16sp,
 * with a 24sp line height (1.5 times the font size). The colour comes from
 * ColorPalette.textColor() and is passed as Text's own color argument, which takes precedence over
 * any colour carried by the style.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun SubtitleContent() {
    Text(
        text = stringResource(AppStrings.subtitleText),
        style = TextStyle(
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
        ),
        color = ColorPalette.textColor())
}
