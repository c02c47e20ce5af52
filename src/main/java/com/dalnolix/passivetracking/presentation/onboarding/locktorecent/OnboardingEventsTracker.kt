/*
 * Wraps ScreensTracker so the lock-to-recent screen reports taps under one fixed screen name:
 * trackShown sends a call-to-action tap and trackDismissed sends an image tap.
 */
package com.dalnolix.passivetracking.presentation.onboarding.locktorecent

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker

private const val SCREEN_NAME = "Lock App To The Recent App List"

internal class OnboardingEventsTracker(onboardingEventsTracker: ScreensTracker) {
    private val tracker: ScreensTracker = onboardingEventsTracker

    fun trackShown() {
        tracker.trackCtaTap(SCREEN_NAME)
    }

    fun trackDismissed() {
        tracker.trackImageTap(SCREEN_NAME)
    }
}
