/*
 * Maps a sign-up step id to an analytics event name, with one set of names for CTA taps and one
 * for impressions, and passes the built event to the tracker's setUserProperties. Both methods
 * accept the same seven step ids. Any other id logs a warning and sends nothing.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent
import timber.log.Timber

class SignUpAnalyticsTracker(private val eventsProcessor: AnalyticsTracker) {
    fun trackStepTap(stepId: String) {
        buildEvent(
            when (stepId) {
                "intro" -> "sign_up_intro_cta_taps"
                "outro" -> "sign_up_outro_cta_taps"
                "email" -> "sign_up_enter_email_cta_taps"
                "code" -> "sign_up_verify_code_cta_taps"
                "gender" -> "sign_up_gender_cta_taps"
                "birth_year" -> "sign_up_birthyear_cta_taps"
                "postcode" -> "sign_up_postcode_cta_taps"
                else -> {
                    Timber.w("Step id not supported $stepId")
                    // This return exits the whole method, not just the when, so buildEvent and
                    // setUserProperties are skipped.
                    return
                }
            }
        ).also { eventsProcessor.setUserProperties(it) }
    }

    fun trackStepImpression(stepId: String) {
        // This method uses the same ids as trackStepTap, so a new step needs a branch in both
        // methods.
        buildEvent(
            when (stepId) {
                "intro" -> "sign_up_intro_impressions"
                "outro" -> "sign_up_outro_impressions"
                "email" -> "sign_up_enter_email_impressions"
                "code" -> "sign_up_verify_code_impressions"
                "gender" -> "sign_up_gender_impressions"
                "birth_year" -> "sign_up_birthyear_impressions"
                "postcode" -> "sign_up_postcode_impressions"
                else -> {
                    Timber.w("Step id not supported $stepId")
                    return
                }
            }
        ).also { eventsProcessor.setUserProperties(it) }
    }

    private companion object
}
