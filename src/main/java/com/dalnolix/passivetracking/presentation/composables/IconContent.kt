/*
 * Draws DrawableResources.statusIcon as a Material Icon tinted with ColorPalette.textColor(). Its
 * contentDescription is null, so accessibility services treat it as decorative and do not announce
 * it.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun IconContent() {
    Icon(
        painterResource(id = DrawableResources.statusIcon),
        contentDescription = null,
        tint = ColorPalette.textColor()
    )
}
