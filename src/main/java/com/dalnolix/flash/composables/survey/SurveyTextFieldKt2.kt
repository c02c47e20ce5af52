/*
 * Draws a bordered text input for survey answers, with a character counter under it. The text and
 * onValueChange pass straight through to PlaceholderTextField, so the caller owns the text state.
 * The counter reads the same text and shows its trimmed length against maxLength. height reaches
 * the inner field only as its minHeight.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

/**
 * The default textStyle is 16 sp SemiBold in the app font family on a 28 sp line height.
 */
@Composable
internal fun SurveyTextField(
    text: String,
    maxLength: Int,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Unspecified,
    textColor: Color = ColorPalette.primaryTextColor(),
    textStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppTheme.appFontFamily,
        lineHeight = 28.sp
    )
) {
    // The caller's modifier is applied first, then full width, a 1 dp border with 2 dp corners,
    // and padding. Because padding comes after border, the 12 dp horizontal and 8 dp vertical gap
    // sits inside the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = ColorPalette.borderColor(),
                shape = RoundedCornerShape(CornerSize(2.dp))
            )
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        PlaceholderTextField(
            text = text,
            placeholder = placeholder,
            onValueChange = onValueChange,
            minHeight = height,
            textColor = textColor,
            textStyle = textStyle
        )

        // There is an 8 dp gap between the field and the counter. For example, text "  hi  " with
        // maxLength 200 gives rank 2 and total 200, because trim drops the four spaces.
        Spacer(Modifier.height(8.dp))
        // Counts characters without leading and trailing whitespace
        RankCounter(
            rank = text.trim().length,
            total = maxLength,
            modifier = Modifier
                .padding(
                    horizontal = 10.dp,
                )
                .align(Alignment.End)
                .wrapContentHeight()
        )
        // Adds 18 dp of space below the counter, still inside the border.
        Spacer(Modifier.height(18.dp))
    }
}
