/*
 * Draws the full-screen update prompt, whose mode is chosen only by whether onDismiss is null.
 * With a dismiss callback it is optional: it shows the optional message, an extra note and a
 * second outlined dismiss button. With null it is required: it shows the required message and only
 * the update button, so the user cannot leave the screen from here. The outer column stacks a
 * weighted inner column above the buttons. That keeps the buttons at the bottom while the logo and
 * texts are centred in the remaining height. Both callbacks are only forwarded from button clicks;
 * the dialog keeps no state of its own.
 */
package com.dalnolix.home.presentation.composables.inappupdate

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun UpdateDialog(onUpdateClick: () -> Unit, onDismiss: (() -> Unit)?) {
    // The white background and fillMaxSize make this cover the whole screen rather than float as
    // an overlay.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all height not taken by the buttons, so its centred content
        // sits above them whatever the text length.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services skip the logo.
            Image(
                modifier = Modifier
                    .size(159.dp, 36.dp),
                painter = painterResource(DrawableResources.logo),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(56.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(AppStrings.updatePromptTitle),
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                lineHeight = 32.sp,
                color = ColorPalette.textColor(),
                fontFamily = AppTheme.appFontFamily,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The same null check that hides the dismiss button also picks the message, so the
            // wording always matches whether dismissing is offered.
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(
                    if (onDismiss != null) AppStrings.updatePromptOptionalMessage else AppStrings.updatePromptRequiredMessage
                ),
                fontWeight = FontWeight.W500,
                fontSize = 16.sp,
                lineHeight = 28.sp,
                color = ColorPalette.textColor(),
                fontFamily = AppTheme.appFontFamily,
                textAlign = TextAlign.Center
            )

            // The optional note appears only in dismissible mode, below the message.
            if (onDismiss != null) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(AppStrings.updatePromptOptionalNote),
                    fontWeight = FontWeight.W500,
                    fontSize = 16.sp,
                    lineHeight = 28.sp,
                    color = ColorPalette.textColor(),
                    fontFamily = AppTheme.appFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }


        // The primary button is always enabled and filled with the brand colour; clicking it only
        // calls onUpdateClick.
        ProgressButton(
            modifier = Modifier.fillMaxWidth(),
            buttonStyle = ButtonStyle(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.brandColor(),
                    contentColor = Color.White,
                    disabledBackgroundColor = ColorPalette.disabledColor(),
                    disabledContentColor = Color.White
                )
            ),
            state = ButtonState.Enabled(ButtonLabel.ErrorMessageResource(AppStrings.updatePromptButton))
        ) {
            onUpdateClick()
        }

        // The dismiss button is outlined: a white fill with a 1 dp brand-coloured border and
        // brand-coloured text, so it reads as the secondary action.
        if (onDismiss != null) {
            Spacer(modifier = Modifier.height(16.dp))
            ProgressButton(
                modifier = Modifier.fillMaxWidth(),
                buttonStyle = ButtonStyle(
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        contentColor = ColorPalette.brandColor(),
                        disabledBackgroundColor = ColorPalette.disabledColor()
                    )
                ),
                state = ButtonState.Enabled(ButtonLabel.ErrorMessageResource(AppStrings.dismissLabel)),
                border = BorderStroke(1.dp, ColorPalette.brandColor())
            ) {
                // onDismiss is non-null inside this block because of the check above.
                onDismiss()
            }
        }
    }
}
