/*
 * Draws a round, outlined icon button whose outline, tint and clickability all follow the enabled
 * flag, and which can flip its icon upside down.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun CircleIconButton(
    enabled: Boolean = false,
    rotated: Boolean = false,
    size: Dp = 36.dp,
    activeColor: Color = ColorPalette.activeColor(),
    inactiveColor: Color = ColorPalette.inactiveColor(),
    onClick: () -> Unit
) {
    // One colour drives both the outline and the icon tint, so a disabled button (the default,
    // since enabled starts false) reads as inactive and ignores taps.
    val iconPalette = if (enabled) activeColor else inactiveColor

    // Flip the icon upside down when rotated
    val deg = if (rotated) 180f else 0f
    // Order matters: clip comes before clickable so the ripple stays inside the circle, and
    // padding comes after clickable so the whole circle is the touch target. With the default
    // 36.dp size and 12.dp padding, the icon is drawn in a 12.dp square, and only that inner icon
    // is rotated.
    Icon(
        painter = painterResource(DrawableResources.drawableLowerIAlt),
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .border(1.dp, iconPalette, CircleShape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(12.dp)
            .rotate(deg),
        tint = iconPalette
    )
}
