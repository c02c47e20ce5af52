/*
 * Shows the headline string from AppStrings in bold AppTheme.appFontFamily at 20sp with a 28sp
 * line height. These values are given as direct Text arguments rather than through a TextStyle,
 * and the line height is 1.4 times the font size.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme

@Composable
fun HeadlineContent() {
    Text(
        text = stringResource(AppStrings.headlineText),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTheme.appFontFamily,
        lineHeight = 28.sp
    )
}
