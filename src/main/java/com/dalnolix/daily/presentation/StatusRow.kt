/*
 * Shows a status label with a small indicator of a filled dot inside two concentric rings,
 * coloured from ColorPalette.
 */
package com.dalnolix.daily.presentation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun statusRow(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The label comes from a string resource, with only its first character uppercased for the
        // current locale.
        Text(
            text = stringResource(AppStrings.statusLabel).capitalize(Locale.current),
            color = ColorPalette.primaryColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            lineHeight = 24.sp
        )
        Spacer(Modifier.width(8.dp))
        // The 26 dp square puts the canvas center 13 dp from each edge, so the outer 13 dp ring
        // touches the border and half of its stroke lies beyond it.
        Canvas(Modifier.size(26.dp)) { drawDots() }
    }
}

private fun DrawScope.drawDots() {
    // No center is passed, so this dot and both rings share the canvas center.
    drawCircle(color = ColorPalette.primaryColor(), radius = 7.dp.toPx())
    // The 1 dp stroke straddles the 9 dp radius, which leaves a 1.5 dp gap around the edge of the
    // 7 dp dot.
    drawCircle(
        color = ColorPalette.primaryColor(),
        radius = 9.dp.toPx(),
        style = Stroke(width = 1.dp.toPx())
    )
    drawCircle(
        color = ColorPalette.secondaryColor(),
        radius = 13.dp.toPx(),
        style = Stroke(width = 1.dp.toPx())
    )
}
