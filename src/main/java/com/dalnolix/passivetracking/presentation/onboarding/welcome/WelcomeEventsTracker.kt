/*
 * Reports a tap on the welcome screen's primary button to ScreensTracker as a CTA tap with a fixed
 * label.
 */
package com.dalnolix.passivetracking.presentation.onboarding.welcome

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker

internal class WelcomeEventsTracker(private val screensTracker: ScreensTracker) {
    fun trackView() {
        screensTracker.trackCtaTap("Welcome to Acme Pulse")
    }
}
