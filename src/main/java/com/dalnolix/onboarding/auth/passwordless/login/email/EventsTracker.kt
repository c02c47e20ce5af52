/*
 * Sends the email-entry sign-in screen's two analytics events, a CTA tap and an impression. Each
 * event is built from its name and passed to setUserProperties on the injected tracker.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent as buildEventWithDefaultBlock

class EventsTracker(private val eventsProcessor: AnalyticsTracker) {

    fun trackCtaTap() {
        eventsProcessor.setUserProperties(buildEventWithDefaultBlock("sign_in_enter_email_cta_taps"))
    }

    fun trackImpression() {
        eventsProcessor.setUserProperties(buildEventWithDefaultBlock("sign_in_enter_email_impressions"))
    }
}
