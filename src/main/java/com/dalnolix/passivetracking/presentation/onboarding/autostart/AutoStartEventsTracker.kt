/*
 * Sends the three taps on the Auto Start screen to ScreensTracker: the help image, the settings
 * button and the done button, each tagged with the same screen name.
 */
package com.dalnolix.passivetracking.presentation.onboarding.autostart

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker

class AutoStartEventsTracker(private val tracker: ScreensTracker) {
    fun trackHelpClicked() {
        tracker.trackImageTap(screenName = "Enable Auto Start")
    }

    fun trackSettingsClicked() {
        tracker.trackSettingsTap(screenName = "Enable Auto Start")
    }

    fun trackDoneClicked() {
        tracker.trackCtaTap(screenName = "Enable Auto Start")
    }
}
