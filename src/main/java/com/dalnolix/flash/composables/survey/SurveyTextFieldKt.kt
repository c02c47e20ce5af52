/*
 * Renders a text input whose value is owned by the caller: it shows `text` and passes each edit to
 * `onValueChange` without keeping state of its own. Height is bounded by `minHeight` and
 * `maxHeight`, which default to `Unspecified` and so leave height unconstrained unless set. The
 * placeholder always uses the palette text color, 16sp and a 28sp line height, regardless of
 * `textStyle`.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

// Full-width text field on a white background with no indicator lines and a styled placeholder.
@Composable
fun PlaceholderTextField(
    text: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    minHeight: Dp = Dp.Unspecified,
    maxHeight: Dp = Dp.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textColor: Color = ColorPalette.textColor(),
    textStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppTheme.appFontFamily,
    )
) {
    // Indicators are transparent in focused, unfocused and disabled states, so no underline ever
    // shows; `textColor` affects typed text, not the placeholder.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = textColor,
        backgroundColor = Color.White,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    )
    // The caller's modifier is chained after full width and the height bounds rather than
    // replacing them, so those constraints always apply.
    TextField(
        value = text,
        onValueChange = { newText -> onValueChange(newText) },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minHeight, max = maxHeight)
            .then(modifier),
        textStyle = textStyle,
        placeholder = {
            Text(
                text = placeholder,
                color = ColorPalette.textColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp
            )
        },
        maxLines = maxLines,
        colors = colors
    )
}
