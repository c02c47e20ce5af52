/*
 * Forwards each argument unchanged to material Text, adding one extra: the style can be passed
 * under either of two names.
 */
package com.dalnolix.app.composables

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * The app's text: a material Text whose style is named textStyle (or style). Arguments given one
 * by one win over the style, as in Text.
 */
object AppText {
    /**
     * style defaults to textStyle, which defaults to LocalTextStyle.current. Passing only
     * textStyle = h6 draws h6; passing textStyle = h6 and style = body1 draws body1, and textStyle
     * is ignored. The result is Text's own, Unit.
     */
    @Composable
    operator fun invoke(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textAlign: TextAlign? = null,
        softWrap: Boolean = true,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        textStyle: TextStyle = LocalTextStyle.current,
        lineHeight: TextUnit = TextUnit.Unspecified,
        maxLines: Int = Int.MAX_VALUE,
        style: TextStyle = textStyle,
    ) = Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        softWrap = softWrap,
        onTextLayout = onTextLayout,
        lineHeight = lineHeight,
        maxLines = maxLines,
        style = style,
    )
}
