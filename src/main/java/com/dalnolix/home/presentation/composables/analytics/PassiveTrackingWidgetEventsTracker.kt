/*
 * Turns the passive tracking card's current state into one of four tap event names and sends it
 * through the injected AnalyticsTracker, as the name of an event built with buildUnnamedEvent.
 */
package com.dalnolix.home.presentation.composables.analytics

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildUnnamedEvent
import com.dalnolix.home.presentation.HomeCard

class PassiveTrackingWidgetEventsTracker(private val eventsProcessor: AnalyticsTracker) {

    fun trackCardTap(state: HomeCard.PassiveTrackingCard.PassiveTrackingState) {
        // This when is an expression with no else branch, so the compiler requires these four
        // subtypes to cover every state, and a new state subtype must be given a name here.
        val eventName = when (state) {
            is HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingStatus.PassiveTrackingRunning -> {
                "pulse_tracking_active_card_tap"
            }
            is HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingStatus.Paused -> {
                "pulse_tracking_inactive_card_tap"
            }
            is HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCompleted -> {
                "pulse_invited_card_tap"
            }
            is HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCancelled -> {
                "finish_setting_up_pulse_card_tap"
            }
        }
        eventsProcessor.setUserProperties(buildUnnamedEvent {
            name = eventName
        })
    }
}
