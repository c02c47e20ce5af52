/*
 * Renders a rank as "rank/total" text on a white background. The text uses the normal colour while
 * rank is within total and the error colour once it exceeds total.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun RankCounter(
    rank: Int,
    total: Int,
    modifier: Modifier = Modifier
) {
    // For example, rank 4 with total 3 shows "4/3" in the error colour, while 3/3 stays normal.
    val color = if (rank <= total) ColorPalette.textColor()
    else ColorPalette.errorColor()
    Text(
        text = "$rank/$total",
        modifier = Modifier.background(Color.White).then(modifier),
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppTheme.appFontFamily,
        lineHeight = 28.sp
    )
}
