/*
 * Sends one fixed event, refer_friend_card_start, through the injected AnalyticsTracker each time
 * trackCardStart is called, with no parameters attached.
 */
package com.dalnolix.home.presentation.composables.analytics

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildUnnamedEvent

class ReferFriendWidgetEventsTracker(private val eventsProcessor: AnalyticsTracker) {

    /**
     * The analytic for the refer a friends card
     */
    fun trackCardStart() {
        eventsProcessor.setUserProperties(buildUnnamedEvent {
            name = "refer_friend_card_start"
        })
    }
}
