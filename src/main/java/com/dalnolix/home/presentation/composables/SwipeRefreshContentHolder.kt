package com.dalnolix.home.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.composables.Indicator
import com.dalnolix.flash.composables.SwipeRefreshIndicator

/**
 * Holds the pull-to-refresh indicator as a process-wide singleton. It is a var so the whole app's
 * indicator can be swapped in one place.
 */
object SwipeRefreshContentHolder {
    /**
     * Receives the refresh state and trigger distance and passes both through unchanged. The six
     * indicators cycle primary, secondary and tertiary colours twice.
     */
    var content: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            indicators = listOf(
                Indicator(
                    drawableResource = DrawableResources.refreshIndicator1,
                    tintColor = ColorPalette.primaryColor()
                ),
                Indicator(
                    drawableResource = DrawableResources.refreshIndicator2,
                    tintColor = ColorPalette.secondaryColor()
                ),
                Indicator(
                    drawableResource = DrawableResources.refreshIndicator3,
                    tintColor = ColorPalette.tertiaryColor()
                ),
                Indicator(
                    drawableResource = DrawableResources.refreshIndicator4,
                    tintColor = ColorPalette.primaryColor()
                ),
                Indicator(
                    drawableResource = DrawableResources.refreshIndicator5,
                    tintColor = ColorPalette.secondaryColor()
                ),
                Indicator(
                    drawableResource = DrawableResources.refreshIndicator6,
                    tintColor = ColorPalette.tertiaryColor()
                )
            )
        )
    }
}
