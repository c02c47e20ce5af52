/*
 * Shows a full-screen error state in which an illustrated error title fills the space above a
 * pill-shaped button at the bottom, and tapping that button calls the caller's onTryAgainClick.
 * The caller owns the retry logic. The only thing this composable remembers is the button's
 * interaction source.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.app.composables.Illustrations
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun RetryErrorContent(
    modifier: Modifier = Modifier,
    onTryAgainClick: () -> Unit,
) {
    // The caller's modifier is chained after fillMaxSize, so it adds to the full-screen size
    // instead of replacing it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this box all the height the 48dp button does not use, so the title and
        // illustration are centered in the area above the button, while the Bottom arrangement
        // keeps the button at the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            ImageTitleBlock(
                title = stringResource(AppStrings.errorTitle),
                subtitle = null,
                image = Illustrations.Illustration(
                    DrawableResources.errorDrawable
                )
            )
        }

        // remember keeps one interaction source across recompositions. It is passed to clickable
        // together with indication = null, so a tap shows no ripple or press highlight.
        val interactionSource = remember { MutableInteractionSource() }

        // The 24dp corner radius is half of the 48dp height, which gives the border fully rounded
        // ends.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .border(
                    border = BorderStroke(1.dp, ColorPalette.primaryColor()),
                    shape = RoundedCornerShape(24.dp)
                )
                .background(Color.White)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // The callback runs on every tap; nothing here disables the button or ignores
                    // repeated taps while a retry is in progress.
                    onTryAgainClick()
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(AppStrings.tryAgainLabel),
                color = ColorPalette.primaryColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp
            )
        }
    }
}
