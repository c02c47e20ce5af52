package com.dalnolix.flash.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.dalnolix.DrawableResources

/**
 * The dropdown arrow, turned upside down while flipped. The rotation is applied before the
 * caller's modifier.
 */
@Composable
fun RotatingIcon(isFlipped: Boolean, tint: Color, modifier: Modifier = Modifier) {
    Icon(
        painterResource(DrawableResources.rotatingIcon),
        null,
        Modifier.rotate(if (isFlipped) 180.0f else 0.0f).then(modifier),
        tint
    )
}
