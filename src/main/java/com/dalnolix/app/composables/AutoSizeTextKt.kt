/*
 * Shows a single Text that stays invisible until its layout stops overflowing horizontally,
 * cutting the font by 10% on each overflowing layout pass. The font size and the draw flag are
 * remembered state, so each cut triggers another layout and another onTextLayout call, until the
 * text fits or the size reaches the 8.sp floor.
 */
package com.dalnolix.app.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun AutoSizeText(
    text: String,
    color: Color,
    fontSize: TextUnit,
    fontFamily: FontFamily,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
    softWrap: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Start
) {
    // Drawing is suppressed until this becomes true, so the oversized intermediate layouts are
    // never shown on screen.
    var readyToDraw by remember { mutableStateOf(false) }
    var mutableFontSize by remember { mutableStateOf(fontSize) }
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            if (readyToDraw) {
                drawContent()
            }
        },
        color = color,
        fontSize = mutableFontSize,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        letterSpacing = 0.sp,
        textAlign = textAlign,
        lineHeight = lineHeight,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = {
            // Shrink the font while the text overflows, down to 8.sp, and only draw once it settles
            if (it.didOverflowWidth) {
                if (mutableFontSize > 8.sp) {
                    // Each overflowing pass multiplies by 0.9, for example 20.sp, then 18, then
                    // 16.2, then 14.58.
                    mutableFontSize *= 0.9
                    // The clamp stops just above the floor: 8.5.sp times 0.9 would give 7.65,
                    // which becomes 8.sp. If the text still overflows after that, the next pass
                    // takes the else branch and draws the text anyway.
                    if (mutableFontSize < 8.sp) {
                        mutableFontSize = 8.sp
                    }
                } else {
                    readyToDraw = true
                }
            } else {
                readyToDraw = true
            }
        }
    )
}
