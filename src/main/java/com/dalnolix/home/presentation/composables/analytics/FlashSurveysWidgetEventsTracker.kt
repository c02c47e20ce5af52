package com.dalnolix.home.presentation.composables.analytics

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildUnnamedEvent

class FlashSurveysWidgetEventsTracker(private val eventsProcessor: AnalyticsTracker) {

    /**
    Tap on the “A flash survey is available” card
     */
    // There is only one variant of this event
    fun trackCardStart() {
        // No parameters are attached. The event name alone records the tap, whatever survey the
        // card offers.
        eventsProcessor.setUserProperties(buildUnnamedEvent {
            name = "direct_survey_available_card_start"
        })
    }
}
