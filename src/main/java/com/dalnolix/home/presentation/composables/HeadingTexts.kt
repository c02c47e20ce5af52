/*
 * Shows full-width, bold, start-aligned heading text in the app font at 24.sp with a 32.sp line
 * height, passing the caller's colour and modifier on to AppText.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.composables.AppText

@Composable
fun HeadingText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is applied before the caller's modifier, so a width in that modifier cannot
    // narrow the text. Padding in that modifier is applied inside the full width.
    AppText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        color = color,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start,
        lineHeight = 32.sp
    )
}
