/*
 * Sends onboarding analytics events to the injected tracker for CTA taps, image taps, settings
 * taps and screen impressions. Each public method builds an unnamed event through the imported
 * builder, gives it a fixed event name and attaches one parameter that holds the screen name under
 * a shared key. The result is then handed to setUserProperties. Impressions take a navigation
 * destination id instead of a name and turn it into a fixed readable label first.
 */
package com.dalnolix.passivetracking.presentation.onboarding

import com.dalnolix.ViewIds
import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.EventBuilder
import com.dalnolix.analytics.ParamBuilder
import com.dalnolix.analytics.buildUnnamedEvent as event

class ScreensTracker(
    private val eventsProcessor: AnalyticsTracker
) {

    /**
     * The caller's screen name is passed through unchanged and becomes the value of the single
     * parameter.
     */
    fun trackCtaTap(screenName: String) {
        eventsProcessor.setUserProperties(event { buildCtaTapEvent(screenName) })
    }

    private fun EventBuilder.buildCtaTapEvent(screenName: String) {
        name = "pulse_onboarding_screen_cta_tap"
        addParam { buildCtaTapParam(screenName) }
    }

    private fun ParamBuilder.buildCtaTapParam(screenName: String) {
        key = "pulse_onboarding_screen_name"
        value = screenName
    }

    /**
     * Uses the same parameter key as the CTA event, so only the event name tells these two taps
     * apart.
     */
    fun trackImageTap(screenName: String) {
        eventsProcessor.setUserProperties(event { buildImageTapEvent(screenName) })
    }

    private fun EventBuilder.buildImageTapEvent(screenName: String) {
        name = "pulse_onboarding_image_tap"
        addParam { buildImageTapParam(screenName) }
    }

    private fun ParamBuilder.buildImageTapParam(screenName: String) {
        key = "pulse_onboarding_screen_name"
        value = screenName
    }

    /**
     * Ids outside the nine listed step destinations map to null and send nothing. For example,
     * ViewIds.dest_vpn_step is sent as an impression whose screen name is Install VPN.
     */
    fun trackStep(stepId: Int) {
        val stepName = when (stepId) {
            ViewIds.dest_welcome_step -> DESCRIPTION_IMPRESSION_TRACK_WELCOME
            ViewIds.dest_vpn_step -> DESCRIPTION_IMPRESSION_TRACK_VPN
            ViewIds.dest_accessibility_step -> DESCRIPTION_IMPRESSION_TRACK_ACCESSIBILITY
            ViewIds.dest_certificate_step -> DESCRIPTION_IMPRESSION_TRACK_CERTIFICATE
            ViewIds.dest_congrats_step -> DESCRIPTION_IMPRESSION_TRACK_CONGRATS
            ViewIds.dest_background_step -> DESCRIPTION_IMPRESSION_TRACK_APP_IN_BACKGROUND
            ViewIds.dest_battery_step -> DESCRIPTION_IMPRESSION_TRACK_DISABLE_BATTERY_OPTIMIZATION
            ViewIds.dest_autostart_step -> DESCRIPTION_IMPRESSION_TRACK_ENABLE_AUTO_START
            ViewIds.dest_locktorecent_step -> DESCRIPTION_IMPRESSION_TRACK_LOCK_APP_TO_RECENT
            else -> null
        }
        stepName?.let { trackScreenImpression(it) }
    }

    /**
     * Only reached with a mapped label, never with null.
     */
    private fun trackScreenImpression(screenName: String) {
        eventsProcessor.setUserProperties(event { buildImpressionEvent(screenName) })
    }

    private fun EventBuilder.buildImpressionEvent(screenName: String) {
        name = "pulse_onboarding_screen_impressions"
        addParam { buildImpressionParam(screenName) }
    }

    private fun ParamBuilder.buildImpressionParam(screenName: String) {
        key = "pulse_onboarding_screen_name"
        value = screenName
    }

    /**
     * Has its own event name, separate from the CTA tap, with the same screen-name parameter.
     */
    fun trackSettingsTap(screenName: String) {
        eventsProcessor.setUserProperties(event { buildSettingsTapEvent(screenName) })
    }

    private fun EventBuilder.buildSettingsTapEvent(screenName: String) {
        name = "pulse_onboarding_settings_cta_tap"
        addParam { buildSettingsTapParam(screenName) }
    }

    private fun ParamBuilder.buildSettingsTapParam(screenName: String) {
        key = "pulse_onboarding_screen_name"
        value = screenName
    }

    /**
     * These readable labels are sent as the screen name for impressions, so editing one changes
     * the value reported for that step.
     */
    private companion object {
        const val DESCRIPTION_IMPRESSION_TRACK_ACCESSIBILITY = "Accessibility Service"
        const val DESCRIPTION_IMPRESSION_TRACK_CERTIFICATE = "Install VPN Certificate"
        const val DESCRIPTION_IMPRESSION_TRACK_CONGRATS = "Congratulations"
        const val DESCRIPTION_IMPRESSION_TRACK_VPN = "Install VPN"
        const val DESCRIPTION_IMPRESSION_TRACK_WELCOME = "Welcome to Acme Pulse"
        const val DESCRIPTION_IMPRESSION_TRACK_APP_IN_BACKGROUND = "Allow Pulse Running in the Background"
        const val DESCRIPTION_IMPRESSION_TRACK_DISABLE_BATTERY_OPTIMIZATION = "Disable Battery Optimization"
        const val DESCRIPTION_IMPRESSION_TRACK_ENABLE_AUTO_START = "Enable Auto Start"
        const val DESCRIPTION_IMPRESSION_TRACK_LOCK_APP_TO_RECENT = "Lock App To The Recent App List"
    }
}
