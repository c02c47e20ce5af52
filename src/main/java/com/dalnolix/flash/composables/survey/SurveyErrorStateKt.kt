/*
 * Shows a full-screen error view for the survey, with an illustration and title centred in the
 * upper space and a full-width retry button at the bottom. The only interaction is the button,
 * which passes its click to onTryAgainClick.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.Illustrations
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette

@Composable
internal fun ErrorState(modifier: Modifier = Modifier, onTryAgainClick: () -> Unit) {
    // fillMaxSize comes first and the caller's modifier is chained after it with then, so caller
    // padding or background adds to the full-size bounds instead of replacing them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this box all the height the button leaves free, so the illustration
        // centres in that space and the button stays at the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // subtitle is null, so only the title and the error image are shown.
            ImageTitleBlock(
                title = stringResource(AppStrings.errorTitle),
                subtitle = null,
                image = Illustrations.Illustration(DrawableResources.errorImage)
            )
        }
        // The button is always built in the Enabled state with the tryAgain label, and its white
        // content sits on the palette's button background.
        ProgressButton(
            modifier = Modifier.fillMaxWidth(),
            buttonStyle = ButtonStyle(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.buttonBackground(),
                    contentColor = Color.White
                )
            ),
            state = ButtonState.Enabled(ButtonLabel.ErrorMessageResource(AppStrings.tryAgain)),
            onClick = onTryAgainClick
        )
    }
}
