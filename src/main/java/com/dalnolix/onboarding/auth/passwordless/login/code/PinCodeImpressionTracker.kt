/*
 * Sends the pin-code impression event to the tracker given to the constructor.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent as buildEventWithDefaultBlock

class PinCodeImpressionTracker(private val eventsProcessor: AnalyticsTracker) {
    fun trackPinCodeImpressions() {
        // Each call sends a new event; it does not check whether one was already sent.
        eventsProcessor.setUserProperties(
            buildEventWithDefaultBlock(name = "sign_in_verify_pin_code_impressions")
        )
    }
}
