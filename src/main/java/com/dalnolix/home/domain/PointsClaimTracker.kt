/*
 * Records a points claim by passing an event built from a fixed name to the analytics tracker's
 * setUserProperties.
 */
package com.dalnolix.home.domain

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent

class PointsClaimTracker(private val eventsProcessor: AnalyticsTracker) {

    fun trackPointsClaim() {
        eventsProcessor.setUserProperties(
            buildEvent(EVENT_TRACKING_POINTS_CLAIMED)
        )
    }

    private companion object {
        private const val EVENT_TRACKING_POINTS_CLAIMED = "gamification_tasklist_points_claim"
    }
}
