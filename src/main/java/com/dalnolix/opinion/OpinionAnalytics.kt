/*
 * Reports opinion actions to analytics by building an unnamed event and naming it inside the
 * builder block, then passing the result to the tracker's setUserProperties. Each public method
 * maps one action to one fixed event name.
 */
package com.dalnolix.opinion

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.EventBuilder
import com.dalnolix.analytics.buildUnnamedEvent

class OpinionAnalytics(
    private val eventsProcessor: AnalyticsTracker,
) {
    fun trackOpinionAdded() {
        eventsProcessor.setUserProperties(
            buildUnnamedEvent {
                opinionAddEvent(this)
            }
        )
    }

    fun trackOpinionResponded() {
        eventsProcessor.setUserProperties(
            buildUnnamedEvent {
                opinionRespondEvent(this)
            }
        )
    }

    /**
     * Receives the builder from the buildUnnamedEvent block, so the name is set on the same event
     * that is then handed to the tracker.
     */
    private fun opinionAddEvent(event: EventBuilder) {
        event.name = "opinion_add"
    }

    private fun opinionRespondEvent(event: EventBuilder) {
        event.name = "opinion_respond"
    }
}
