package com.dalnolix.opinion

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.EventBuilder
import com.dalnolix.analytics.event

class OpinionAnalytics(
    private val eventsProcessor: AnalyticsTracker,
) {
    fun trackOpinionAdded() {
        // Both events go through setUserProperties. Renaming "opinion_add" or "opinion_respond"
        // changes what the tracker receives.
        eventsProcessor.setUserProperties(
            event {
                opinionAddEvent(this)
            }
        )
    }

    fun trackOpinionResponded() {
        eventsProcessor.setUserProperties(
            event {
                opinionRespondEvent(this)
            }
        )
    }

    private fun opinionAddEvent(event: EventBuilder) {
        event.setName("opinion_add")
    }

    private fun opinionRespondEvent(event: EventBuilder) {
        event.setName("opinion_respond")
    }
}
