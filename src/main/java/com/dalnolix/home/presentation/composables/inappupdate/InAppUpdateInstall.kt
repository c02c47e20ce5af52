/*
 * Shows a full-screen white prompt asking the user to install an update. A logo and a centered
 * message sit in an inner column that fills all leftover height, and a full-width button is pinned
 * below it. The screen holds no state of its own. A click is only forwarded to the caller's
 * onInstallClick, so the caller decides what installing means.
 */
package com.dalnolix.home.presentation.composables.inappupdate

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.subheading

@Composable
fun InAppUpdateInstall(
    onInstallClick: () -> Unit
) {
    // The outer column keeps the default top arrangement, so the only vertical layout rule is the
    // weighted inner column followed by the button.
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxSize()
            .padding(24.dp)
    ) {
        // weight(1f) gives this column all the height left after the button is measured. That
        // keeps the button at the bottom edge and centers the logo and text in the remaining
        // space. Without it, the column would wrap its content and the button would sit right
        // under the text.
        Column(
            modifier = Modifier
                .weight(weight = 1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services skip the logo as decorative.
            Image(
                painter = painterResource(DrawableResources.appLogo),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 159.dp, height = 36.dp)
            )
            Spacer(modifier = Modifier.height(height = 56.dp))

            Text(
                text = stringResource(AppStrings.updateInstallMessage),
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.installMessageColor(),
                textAlign = TextAlign.Center,
                style = subheading
            )
        }

        // The state is always ButtonState.Enabled, so this screen never shows the button disabled
        // or busy. Its label comes from a string resource wrapped in
        // ButtonLabel.ErrorMessageResource.
        ProgressButton(
            modifier = Modifier.fillMaxWidth(),
            state = ButtonState.Enabled(
                ButtonLabel.ErrorMessageResource(
                    AppStrings.updateInstallButtonLabel
                )
            ),
            onClick = onInstallClick,
            buttonStyle = ButtonStyle(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.installButtonColor(),
                    contentColor = Color.White
                )
            )
        )
    }
}
