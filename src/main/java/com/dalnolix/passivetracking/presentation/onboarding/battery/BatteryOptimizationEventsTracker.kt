/*
 * Forwards battery-optimization onboarding events to the shared ScreensTracker, sending the same
 * screen label for both the image tap and the settings tap.
 */
package com.dalnolix.passivetracking.presentation.onboarding.battery

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker

class BatteryOptimizationEventsTracker(private val onboardingEventsTracker: ScreensTracker) {

    fun trackDisableTapped() {
        onboardingEventsTracker.trackImageTap("Disable Battery Optimization")
    }

    fun trackDisableViewed() {
        onboardingEventsTracker.trackSettingsTap("Disable Battery Optimization")
    }
}
