/*
 * Renders a header row with a small filled triangle followed by bold black text. The row spans the
 * parent's full width and centres both children vertically. The canvas draws the triangle in the
 * palette's arrow colour, and the text uses the app font family.
 */
package com.dalnolix.onboarding.auth.passwordless.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun ArrowText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, and full width and wrapped height are
    // applied after it.
    Row(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Canvas(
            modifier = Modifier.size(18.dp),
        ) {
            // The Canvas lambda runs with a DrawScope receiver, which is passed on so drawArrow
            // can read the canvas size.
            drawArrow(this)
        }
        // The 32dp end padding keeps long text clear of the row's right edge.
        Text(
            text = text,
            modifier = Modifier.padding(start = 14.dp, end = 32.dp),
            color = Color.Black,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily
        )
    }
}

// Right-pointing triangle filling the canvas
private fun drawArrow(drawScope: DrawScope) = drawScope.drawPath(
    path = Path().apply {
        // A new Path starts at the top-left (0,0), so the points are top-left, right-middle and
        // bottom-left, and the fill closes the shape. For example, a 36px canvas gives (0,0),
        // (36,18) and (0,36).
        lineTo(drawScope.size.width, drawScope.size.height / 2)
        lineTo(0f, drawScope.size.height)
    },
    color = ColorPalette.arrowColor,
)
