/*
 * Holds shared Compose slot lambdas for rewards screens: an empty row slot and an icon drawn from
 * a drawable resource, tinted with the palette's icon color.
 */
package com.dalnolix.reward.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette

object RewardsComposables {

    /**
     * Fills RowScope slots that must be supplied but should show nothing.
     */
    val emptyRowContent: @Composable RowScope.() -> Unit = {}

    /**
     * A null contentDescription means the icon carries no accessibility label.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResources.icon),
            contentDescription = null,
            tint = ColorPalette.iconTint()
        )
    }
}
