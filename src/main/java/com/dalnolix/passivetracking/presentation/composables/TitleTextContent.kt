/*
 * Shows the title string from AppStrings with the same TextStyle as SubtitleContent: app font
 * family, normal weight, 16sp size and 24sp line height. It is coloured with
 * ColorPalette.textColor(), and ConfirmDialogContent uses it as its dialog content.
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
fun TitleTextContent() {
    Text(
        text = stringResource(AppStrings.titleText),
        style = TextStyle(
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
        ),
        color = ColorPalette.textColor())
}
