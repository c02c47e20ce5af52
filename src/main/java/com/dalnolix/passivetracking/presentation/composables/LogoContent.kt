/*
 * Draws DrawableResources.logoImage, the same drawable ImageContent shows, as an Image with no
 * content description. BackButtonContent wraps it in an IconButton.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dalnolix.DrawableResources

@Composable
fun LogoContent() {
    Image(
        painter = painterResource(id = DrawableResources.logoImage),
        contentDescription = null
    )
}
