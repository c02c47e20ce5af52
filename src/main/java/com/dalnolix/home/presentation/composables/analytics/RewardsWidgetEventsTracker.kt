/*
 * Sends one fixed event, rewards_active_card_start, through the injected AnalyticsTracker each
 * time trackCardStart is called, with no parameters attached.
 */
package com.dalnolix.home.presentation.composables.analytics

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildUnnamedEvent

class RewardsWidgetEventsTracker(private val eventsProcessor: AnalyticsTracker) {

    /**
     * The analytic for the rewards active card
     */
    fun trackCardStart() {
        eventsProcessor.setUserProperties(buildUnnamedEvent {
            name = "rewards_active_card_start"
        })
    }
}
