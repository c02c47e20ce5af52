/*
 * Draws a flat, fixed-height rounded button whose single-line label shrinks until it fits the
 * button's width. Two remembered states drive it: the current font size and a flag that hides
 * drawing. Each text layout reports back through onTextLayout. A layout that overflows lowers the
 * size, which recomposes the label and lays it out again. The loop ends by setting the flag once
 * the text fits or the 8sp floor is reached.
 */
package com.dalnolix.app.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A composable button with text that is auto-sizing to fit the button's width.
 * The text shrinks until it fits the button's width, down to a minimum of 8sp.
 */
@Composable
fun AutoSizeTextButton(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    textSize: TextUnit,
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 24.dp,
    horizontalPadding: Dp = 0.dp,
    height: Dp = 48.dp,
    border: BorderStroke? = null,
    onClick: () -> Unit
) {
    // the text is only drawn once its size has been settled
    var readyToDraw by remember { mutableStateOf(false) }
    // current font size
    var mutableTextSize by remember { mutableStateOf(textSize) }
    // Elevation is zero in every button state so the button stays flat, and the given height is
    // applied after the caller's modifier.
    Button(
        onClick = { onClick() },
        modifier = modifier.then(Modifier.height(height)),
        enabled = true,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(cornerRadius),
        border = border,
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
            ),
        content = {
            AppText(
                text = text,
                modifier =
                    Modifier
                        .drawWithContent {
                            // Skipping drawContent while the size is still being searched keeps
                            // the in-between, oversized layouts from flashing on screen, while
                            // layout still runs so the shrinking loop can continue.
                            if (readyToDraw) {
                                drawContent()
                            }
                        }
                        .padding(horizontal = horizontalPadding),
                color = textColor,
                fontSize = mutableTextSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
                softWrap = false,
                onTextLayout = { result ->
                    if (result.didOverflowWidth) {
                        // Each pass multiplies by 0.9. For example, 16sp becomes 14.4, 12.96,
                        // 11.66, 10.50, 9.45, 8.50 and then 7.65, which the clamp below raises to
                        // 8sp. If 8sp still overflows, this check fails and the text is drawn
                        // anyway at 8sp.
                        if (mutableTextSize > 8.sp) {
                            // keep reducing to approximate best fit
                            mutableTextSize = mutableTextSize * 0.9
                            // The clamp stops the last step from going under the floor, so the
                            // next overflowing layout reaches the else branch instead of shrinking
                            // forever.
                            if (mutableTextSize < 8.sp) {
                                // minimum size
                                mutableTextSize = 8.sp
                            }
                        } else {
                            // smallest size reached, draw the text
                            readyToDraw = true
                        }
                    } else {
                        // doesn't overflow, draw the text
                        readyToDraw = true
                    }
                },
            )
        },
    )
}
