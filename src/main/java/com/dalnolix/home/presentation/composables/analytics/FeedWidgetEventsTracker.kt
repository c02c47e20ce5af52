/*
 * Sends one fixed event, feed_card_start, through the injected AnalyticsTracker whenever
 * trackCardStart is called, with no parameters attached.
 */
package com.dalnolix.home.presentation.composables.analytics

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildUnnamedEvent

class FeedWidgetEventsTracker(private val eventsProcessor: AnalyticsTracker) {

    /**
     * The analytic for the feed cards
     */
    fun trackCardStart() {
        eventsProcessor.setUserProperties(buildUnnamedEvent {
            name = "feed_card_start"
        })
    }
}
