/*
 * Reports that the manage screen was shown by building one named event and passing it to the
 * injected analytics tracker.
 */
package com.dalnolix.passivetracking.presentation.manage

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent

class ManageEventsTracker(private val eventsProcessor: AnalyticsTracker) {
    fun trackScreenImpression() {
        eventsProcessor.setUserProperties(
            buildEvent(
                name = ("pulse_manage_screen_impression")
            )
        )
    }
}
