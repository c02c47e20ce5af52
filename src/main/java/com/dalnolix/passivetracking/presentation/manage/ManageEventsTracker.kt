package com.dalnolix.passivetracking.presentation.manage

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEventWithDefaultBlock

/**
 * Every call sends the same fixed name, so how often it is logged depends only on the caller.
 */
internal class ManageEventsTracker(private val eventsProcessor: AnalyticsTracker) {
    fun trackScreenImpression() {
        eventsProcessor.setUserProperties(
            buildEventWithDefaultBlock(
                name = ("pulse_manage_screen_impression")
            )
        )
    }
}
