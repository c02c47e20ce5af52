package com.dalnolix.home.presentation.composables.analytics

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildUnnamedEvent

class PaidSurveyWidgetEventsTracker(private val eventsProcessor: AnalyticsTracker) {

    /**
     * Tap on the 'A Paid survey task is available' card
     */
    fun trackAvailableCard(visa: String?) { // There is only one variant of this event
        eventsProcessor.setUserProperties(buildUnnamedEvent {
            name = "paid_survey_available_card_start"
            // The visa parameter is added only when it is non-null. A null visa still logs the
            // event, just without the "visa" key.
            visa?.let {
                addParam {
                    key = "visa"
                    value = visa
                }
            }
        })
    }
}
