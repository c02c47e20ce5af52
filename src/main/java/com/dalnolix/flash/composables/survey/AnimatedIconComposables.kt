/*
 * Draws a badge drawable tinted with the palette's primary text color inside a white 40dp circle.
 * It is exposed as a lambda with an AnimatedVisibilityScope receiver, so it fits
 * AnimatedVisibility's content slot, and the lambda just forwards to the nested object's extension
 * function.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette

internal object AnimatedIconComposables {

    /**
     * with puts the object in scope so that its member extension content() resolves on this
     * lambda's receiver.
     */
    val animatedIconContent:
        @Composable AnimatedVisibilityScope.() -> Unit =
        { with(AnimatedIconContent) { content() } }

    object AnimatedIconContent {
        @Composable
        fun AnimatedVisibilityScope.content() {

        val color = ColorFilter.tint(ColorPalette.primaryTextColor())

        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Modifier order matters here: clip before background keeps the white fill circular,
            // and size(40.dp) before padding(8.dp) leaves 40 − 2×8 = 24dp for the drawable.
            Image(
                painter = painterResource(DrawableResources.badgeIcon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clip(CircleShape)
                    .background(Color.White)
                    .size(40.dp)
                    .padding(8.dp),
                colorFilter = color
            )
        }
        }
    }
}
