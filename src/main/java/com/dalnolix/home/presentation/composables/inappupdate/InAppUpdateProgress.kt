/*
 * Shows download progress for an update using the same white full-screen layout and logo as the
 * install prompt. The whole stack is centered vertically, and a caption and ProgressBar take the
 * place of the install button. The composable is stateless, so the bar only moves when the caller
 * recomposes it with a new inAppProgress value.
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
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.composables.survey.ProgressBar
import com.dalnolix.flash.survey.caption

@Composable
fun InAppUpdateProgress(
    inAppProgress: Float,
) {

    // There is no bottom button and no weighted child, so Arrangement.Center alone centers the
    // logo, text and bar as one block.
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,

        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableResources.appLogo),
            contentDescription = null,
            modifier = Modifier
                .size(width = 159.dp, height = 36.dp)
        )
        Spacer(modifier = Modifier.height(height = 56.dp))
        Text(
            text = stringResource(AppStrings.updateProgressMessage),
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.progressMessageColor(),
            textAlign = TextAlign.Center,
            style = caption
        )
        // This gap is smaller than the 56dp gap under the logo, which keeps the caption visually
        // grouped with the bar beneath it.
        Spacer(modifier = Modifier.height(height = 16.dp))
        ProgressBar(
            progress = inAppProgress
        )
    }
}
