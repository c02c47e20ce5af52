/*
 * Maps the run-in-background screen's three events onto ScreensTracker calls that all share one
 * fixed label: allow becomes a CTA tap, shown becomes an image tap and skip becomes a settings
 * tap.
 */
package com.dalnolix.passivetracking.presentation.onboarding.backgorund

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker

class BackgroundEventsTracker(private val onboardingEventsTracker: ScreensTracker) {

    fun trackAllowTap() {
        onboardingEventsTracker.trackCtaTap("Allow Pulse Running in the Background")
    }

    fun trackAllowShown() {
        onboardingEventsTracker.trackImageTap("Allow Pulse Running in the Background")
    }

    fun trackAllowSkip() {
        onboardingEventsTracker.trackSettingsTap("Allow Pulse Running in the Background")
    }
}
