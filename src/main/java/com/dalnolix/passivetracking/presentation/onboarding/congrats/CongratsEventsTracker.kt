/*
 * Reports a tap on the congratulations screen's call to action by sending the fixed label
 * "Congratulations" to the shared screens tracker.
 */
package com.dalnolix.passivetracking.presentation.onboarding.congrats

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker
import javax.inject.Inject

class CongratsEventsTracker @Inject constructor(
    private val onboardingEventsTracker: ScreensTracker,
) {
    fun trackCongratulations() {
        onboardingEventsTracker.trackCtaTap("Congratulations")
    }
}
