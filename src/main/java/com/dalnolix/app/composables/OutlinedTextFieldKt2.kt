/*
 * Renders a single-line outlined input from a FieldState: an optional title, then BaseTextField
 * inside a Box, then an error line or spacer. Whether a title is present switches the field
 * between a compact and a large size for font, padding and height. Selector states make the field
 * read-only and add a dropdown arrow whose direction follows the expanded flag. Focus is tracked
 * locally and only drives the outer border. Typed text goes out through onValueChange, while the
 * shown text always comes from type.text, so the caller must put the new text back into the state.
 */
package com.dalnolix.app.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.Feedback
import com.dalnolix.app.presentation.ColorPalette

/**
 * A null action becomes ImeAction.Default and a null actions becomes KeyboardActions.Default, so
 * callers may leave both out.
 */
@Composable
fun OutlinedTextField(
    type: FieldState,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    action: ImeAction? = null,
    actions: KeyboardActions? = null,
) {
    // Remembered so that it survives recomposition; it is written only by the inner field's
    // onFocusChanged and read only to choose the outer border.
    var isFocused by remember { mutableStateOf(false) }
    val hasTitle = type.title is FieldState.OptionalText.Present
    val isSelector = type is FieldState.Selector
    val isInput = type is FieldState.Input
    // Any state that is not a Selector counts as not expanded, so only a Selector can show the up
    // arrow.
    val isSelectorExpanded = (type as? FieldState.Selector)?.expanded ?: false
    // Goes to BaseTextField as isError; the colours below set errorBorderColor for that case.
    val isError = type.errorState is Feedback.Error

    // With a title the field uses 16sp/22sp text, 16dp/12dp padding and a 48dp height; without one
    // it uses 18sp/26sp text, 22dp/18dp padding and a 64dp height.
    val inputFontSize = if (hasTitle) 16.sp else 18.sp
    val inputLineHeight = if (hasTitle) 22.sp else 26.sp
    val paddingValues = if (hasTitle) {
        PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
    } else {
        PaddingValues(start = 22.dp, top = 18.dp, end = 22.dp, bottom = 18.dp)
    }
    val shape = RoundedCornerShape(2.dp)

    Column(modifier = Modifier.fillMaxWidth().then(modifier)) {
        val title = type.title
        if (title is FieldState.OptionalText.Present){
            Text(
                modifier = Modifier.padding(start = 2.dp),
                text = title.value,
                color = Color.Black,
                fontSize = 16.sp,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 22.sp,
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // The icon lambda is built only for selectors; every other type passes null as
        // trailingIcon.
        val inputFunction: (@Composable () -> Unit)? = if (isSelector) {
            {
                Icon(
                    if (isSelectorExpanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown,
                    contentDescription = null
                )
            }
        } else null

        val inputTextStyle = TextStyle(
            color = Color.Black,
            fontSize = inputFontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = inputLineHeight
        )

        val inputColors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Color.Black,
            cursorColor = Color.Black,
            errorCursorColor = Color.Black,
            focusedBorderColor = Color.Black,
            unfocusedBorderColor = ColorPalette.greyColor(),
            errorBorderColor = ColorPalette.errorRedColor(),
            placeholderColor = ColorPalette.greyColor(),
        )

        // Only Input states carry a keyboardType; every other state falls back to
        // KeyboardType.Text.
        val inputKeyboardOptions = KeyboardOptions(
            keyboardType = (type as? FieldState.Input)?.keyboardType ?: KeyboardType.Text,
            imeAction = action ?: ImeAction.Default
        )

        val inputKeyboardActions = actions ?: KeyboardActions.Default

        // The 2dp padding is applied whether or not the field is focused, so the box keeps the
        // same size when the 2dp focus border appears. The border is drawn around that padding
        // rather than over the field.
        Box(
            modifier = Modifier
                .then(
                    if (isFocused) {
                        Modifier.border(
                            width = 2.dp,
                            color = ColorPalette.borderColor(),
                            shape = RoundedCornerShape(4.dp)
                        )
                    } else {
                        Modifier
                    }
                )
                .wrapContentHeight()
                .padding(2.dp)
                .animateContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // readOnly is true for selectors, and the same text style and padding serve both the
            // typed text and the placeholder.
            BaseTextField(
                inputValue = type.text,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (hasTitle) 48.dp else 64.dp)
                    .onFocusChanged { isFocused = it.isFocused }
                    .testTag(tag = "OutlinedText_Tag"),
                onValueChange = onValueChange,
                isEnable = type.enabled,
                readOnly = isSelector,
                textStyle = inputTextStyle,
                innerPlaceHolder = {
                    val placeholder = type.placeholder
                    if (placeholder is FieldState.OptionalText.Present){
                        // Nothing is drawn when the placeholder is absent. The placeholder uses
                        // the input's size and line height, so it sits where typed text would.
                        Text(
                            text = placeholder.value,
                            color = ColorPalette.greyColor(),
                            fontSize = inputFontSize,
                            fontFamily = AppTheme.appFontFamily,
                            lineHeight = inputLineHeight
                        )
                    }
                },
                trailingIcon = inputFunction,
                isError = isError,
                isSingleLine = true,
                inputShape = shape,
                inputColors = inputColors,
                keyboardOptions = inputKeyboardOptions,
                insidePadding = paddingValues,
                keyboardActions = inputKeyboardActions,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        when (val errorState = type.errorState) {
            is Feedback.Error -> {
                // A message is either literal text or a string resource id resolved in the current
                // composition; both branches yield a String.
                val errorMessage = when(errorState.message) {
                    is ButtonLabel.ErrorMessageText -> errorState.message.text
                    is ButtonLabel.ErrorMessageResource -> stringResource(errorState.message.resId)
                }

                Text(
                    modifier = Modifier.padding(horizontal = 2.dp),
                    text = errorMessage,
                    color = ColorPalette.errorTextColor(),
                    fontSize = 14.sp,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 20.sp,
                )
            }
            else -> {
                // Without an error, Input fields keep a 20dp gap in place of the message, while
                // selectors get none.
                if (isInput) Spacer(modifier = Modifier.height(20.dp))
            }
        }

    }
}
