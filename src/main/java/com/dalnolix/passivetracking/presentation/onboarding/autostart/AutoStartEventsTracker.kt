package com.dalnolix.passivetracking.presentation.onboarding.autostart

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker

/**
 * All events report the screen "Enable Auto Start", so they differ only by tap kind.
 */
class AutoStartEventsTracker(private val tracker: ScreensTracker) {
    fun trackHelpClicked() {
        tracker.trackImageTap(screen = "Enable Auto Start")
    }

    fun trackSettingsClicked() {
        tracker.trackSettingsTap(screen = "Enable Auto Start")
    }

    fun trackDoneClicked() {
        tracker.trackCtaTap(screen = "Enable Auto Start")
    }
}
