/*
 * Supplies the composable that draws the pull-to-refresh indicator from a swipe state and a
 * trigger distance. It is held in a mutable property of a singleton, so whatever runs before
 * composition can replace the default drawing app-wide.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.composables.Indicator
import com.dalnolix.flash.composables.SwipeRefreshIndicator

object SwipeRefreshContentHolder {
    /**
     * Takes the swipe state and the pull distance that triggers a refresh, and passes both
     * straight to SwipeRefreshIndicator. It is a var, so any assignment changes what every later
     * caller draws. The default supplies six icons whose colors cycle primary, secondary and
     * tertiary twice.
     */
    var content: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            indicators = listOf(
                Indicator(
                    icon = DrawableResources.refreshIndicator1,
                    color = ColorPalette.primaryColor()
                ),
                Indicator(
                    icon = DrawableResources.refreshIndicator2,
                    color = ColorPalette.secondaryColor()
                ),
                Indicator(
                    icon = DrawableResources.refreshIndicator3,
                    color = ColorPalette.tertiaryColor()
                ),
                Indicator(
                    icon = DrawableResources.refreshIndicator4,
                    color = ColorPalette.primaryColor()
                ),
                Indicator(
                    icon = DrawableResources.refreshIndicator5,
                    color = ColorPalette.secondaryColor()
                ),
                Indicator(
                    icon = DrawableResources.refreshIndicator6,
                    color = ColorPalette.tertiaryColor()
                )
            )
        )
    }
}
