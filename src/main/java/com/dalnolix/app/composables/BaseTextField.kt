package com.dalnolix.app.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * An outlined text field whose inner padding is the caller's (material's OutlinedTextField has a
 * fixed one): a BasicTextField in material's outlined decoration and border.
 */
object BaseTextField {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        inputValue: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        isEnable: Boolean = true,
        readOnly: Boolean = false,
        textStyle: TextStyle = TextStyle.Default,
        innerPlaceHolder: @Composable (() -> Unit)? = null,
        leadingIcon: @Composable (() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        isError: Boolean = false,
        isSingleLine: Boolean = false,
        inputShape: Shape = TextFieldDefaults.OutlinedTextFieldShape,
        inputColors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        insidePadding: PaddingValues = TextFieldDefaults.outlinedTextFieldPadding(top = 0.dp, bottom = 0.dp),
        keyboardActions: KeyboardActions = KeyboardActions.Default,
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        BasicTextField(
            value = inputValue,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = isEnable,
            readOnly = readOnly,
            textStyle = textStyle,
            cursorBrush = SolidColor(inputColors.cursorColor(isError).value),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            singleLine = isSingleLine,
            decorationBox = { innerTextField ->
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = inputValue,
                    innerTextField = innerTextField,
                    enabled = isEnable,
                    singleLine = isSingleLine,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = innerPlaceHolder,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    colors = inputColors,
                    contentPadding = insidePadding,
                    border = {
                        TextFieldDefaults.BorderBox(isEnable, isError, interactionSource, inputColors, inputShape)
                    }
                )
            }
        )
    }
}
