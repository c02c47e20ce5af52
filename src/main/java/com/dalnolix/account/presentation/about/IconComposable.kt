/*
 * Draws the about icon from the drawable resources, tinted with the palette foreground colour;
 * contentDescription is null, so the icon is treated as decorative.
 */
package com.dalnolix.account.presentation.about

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette

internal object IconComposable {
    @Composable
    fun renderIcon() {
        Icon(
            painter = painterResource(DrawableResources.aboutIcon),
            contentDescription = null,
            tint = ColorPalette.foregroundColor(),
        )
    }
}
