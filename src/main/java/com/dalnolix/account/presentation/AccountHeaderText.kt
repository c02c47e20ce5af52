/*
 * Draws a section header in the account screen's style: AppText shows the resolved string at 16sp
 * medium weight with a 28sp line height, inset 16dp on each side.
 */
package com.dalnolix.account.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette

/**
 * id is resolved with stringResource, so it must name a string resource.
 */
@Composable
fun AccountHeader(id: Int) {
    val fontFamily = AppTheme.appFontFamily
    val fontSize = 16.sp
    val fontLineHeight = 28.sp
    AppText(
        text = stringResource(id),
        modifier = Modifier
            .padding(horizontal = 16.dp),
        color = ColorPalette.headerTextColor(),
        fontSize = fontSize,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        lineHeight = fontLineHeight
    )
}
