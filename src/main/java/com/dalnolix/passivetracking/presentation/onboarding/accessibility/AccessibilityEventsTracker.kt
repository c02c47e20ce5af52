/*
 * Reports the accessibility-service call to action through the shared screens tracker under a
 * fixed label.
 */
package com.dalnolix.passivetracking.presentation.onboarding.accessibility

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker

class AccessibilityEventsTracker(private val onboardingEventsTracker: ScreensTracker) {

    fun trackAccessibilityServiceOpened() {
        onboardingEventsTracker.trackCtaTap("Accessibility Service")
    }
}
