package com.dalnolix.home.presentation.composables.analytics

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildUnnamedEvent
import com.dalnolix.home.presentation.HomeCard

class PassiveTrackingWidgetEventsTracker(private val eventsProcessor: AnalyticsTracker) {

    fun trackCardTap(state: HomeCard.PassiveTracking2.PassiveTrackingState) {
        // There is no else branch, so this when must cover every state subtype. Adding a new
        // subtype stops compilation here until it is given an event name.
        val eventName = when (state) {
            is HomeCard.PassiveTracking2.PassiveTrackingState.PassiveTrackingStatus.PassiveTrackingRunning -> {
                "pulse_tracking_active_card_tap"
            }
            is HomeCard.PassiveTracking2.PassiveTrackingState.PassiveTrackingStatus.PassiveTrackingPaused -> {
                "pulse_tracking_inactive_card_tap"
            }
            is HomeCard.PassiveTracking2.PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCompleted -> {
                "pulse_invited_card_tap"
            }
            is HomeCard.PassiveTracking2.PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCancelled -> {
                "finish_setting_up_pulse_card_tap"
            }
        }
        eventsProcessor.logEvent(buildUnnamedEvent {
            name = eventName
        })
    }
}
