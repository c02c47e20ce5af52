/*
 * Draws the top bar of the registration input screen in one of two layouts, chosen by the type of
 * the UI state. States that carry a toolbar title get a white bar with the title, a back button
 * and a clickable close icon. All other states get a transparent bar with a centred logo and,
 * except in the outro state, a back button. Both callbacks default to null but are called with !!,
 * so the caller must supply onBack whenever a back button is shown and onClose for the titled
 * layout.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState

@Composable
fun RegisterInputAppBar(
    uiState: RegisterUiState,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null
) {
    // The smart cast to HasToolbarTitle is what lets toolbarTitle be read inside the title lambda.
    if (uiState is RegisterUiState.HasToolbarTitle)
        TopAppBar(
            title = {
                Text(
                    uiState.toolbarTitle,
                    color = ColorPalette.toolbarTitleColor(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.appFontFamily
                )
            },
            navigationIcon = {
                IconButton(onClick = { onBack!!() }) {
                    // The back button's icon is tinted black whatever the palette's toolbar
                    // colours are.
                    Icon(painterResource(DrawableResources.inputFieldIcon), contentDescription = null, tint = Color.Black)
                }
            },
            actions = {
                Icon(
                    painterResource(DrawableResources.closeIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable(onClick = { onClose!!() })
                )
            },
            backgroundColor = Color.White,
            elevation = 0.dp,
        )
    else {
        // This is the untitled layout: with no elevation and a transparent background, the bar
        // blends into the screen behind it.
        TopAppBar(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The outro state has no back button, so only the centred logo is drawn there.
                if (uiState !is RegisterUiState.ScreenUiState.PointsUiState.OutroUiState) {
                    IconButton(onClick = { onBack!!() }) {
                        Icon(painterResource(DrawableResources.inputFieldIcon), contentDescription = null, tint = Color.Black)
                    }
                }
                // Logo centred across the full bar width, on top of the back button row
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The logo's tint comes from the palette, unlike the fixed black of the back
                    // icon.
                    Icon(
                        painterResource(DrawableResources.toolbarLogo),
                        contentDescription = null,
                        tint = ColorPalette.toolbarLogoTint()
                    )
                }
            }
        }
    }
}
