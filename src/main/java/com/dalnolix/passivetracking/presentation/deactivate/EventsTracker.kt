/*
 * Sends the deactivate screen's analytics. Each public method builds an unnamed event, names it
 * through one private builder extension and passes it to the tracker's setUserProperties.
 */
package com.dalnolix.passivetracking.presentation.deactivate

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.EventBuilder
import com.dalnolix.analytics.buildUnnamedEvent
import javax.inject.Inject

class EventsTracker @Inject constructor(
    private val eventsProcessor: AnalyticsTracker
) {

    private fun EventBuilder.ctaTapEvent() {
        name = "pulse_deactivate_cta_tap"
    }

    private fun EventBuilder.impressionEvent() {
        name = "pulse_deactivate_screen_impression"
    }

    fun trackCtaTap() {
        eventsProcessor.setUserProperties(buildUnnamedEvent { ctaTapEvent() })
    }

    fun trackScreenImpression() {
        eventsProcessor.setUserProperties(buildUnnamedEvent { impressionEvent() })
    }
}
