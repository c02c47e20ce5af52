package com.dalnolix.flash.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.dalnolix.DrawableResources

/**
 * The dropdown's arrow, turned upside down while flipped (the menu open). The Kotlin form of the
 * decompiled RotatingIconKt.java, which calls Icon through a compiled name Java cannot reach.
 */
@Composable
fun RotatingIcon(isFlipped: Boolean, tint: Color, modifier: Modifier = Modifier) {
    Icon(painterResource(DrawableResources.rotatingIcon), null, Modifier.rotate(if (isFlipped) 180f else 0f).then(modifier), tint)
}
