/*
 * Wraps ProgressButton in two fixed styles: a filled button in the palette's primary color with
 * white text that can show a loading state, and a white button with primary-colored text and a 1
 * dp primary border. Both pass the caller's text as a ButtonLabel.ErrorMessageText label and
 * forward clicks to the given lambda.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette

/**
 * Filled primary action where isLoading picks the state and the label stays the same, so true
 * gives ButtonState.Loading and false gives ButtonState.Enabled.
 */
@Composable
fun PrimaryButton(text: String, isLoading: Boolean, onClick: () -> Unit) {
    ProgressButton(
        buttonStyle = ButtonStyle(
            textColor = Color.White,
            upperCase = false,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorPalette.primaryColor(),
                contentColor = Color.White
            )
        ),
        state = if (isLoading) ButtonState.Loading(ButtonLabel.ErrorMessageText(text)) else ButtonState.Enabled(
                ButtonLabel.ErrorMessageText(text)
            ),
        modifier = Modifier
            .padding(vertical = 8.dp),
        onClick = { onClick() })
}

/**
 * Outlined secondary action with no loading flag, so its state is always Enabled; it pads only its
 * bottom by 8 dp, while PrimaryButton pads both top and bottom.
 */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit) {
    ProgressButton(
        buttonStyle = ButtonStyle(
            textColor = ColorPalette.primaryColor(),
            upperCase = false,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = ColorPalette.primaryColor()
            )
        ),
        ButtonState.Enabled(ButtonLabel.ErrorMessageText(text)),
        modifier = Modifier
            .padding(bottom = 8.dp),
        border = BorderStroke(1.dp, ColorPalette.primaryColor()),
        onClick = { onClick() })
}
