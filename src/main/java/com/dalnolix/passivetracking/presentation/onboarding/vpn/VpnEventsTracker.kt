/*
 * Maps the VPN install tap to a ScreensTracker CTA event with the fixed label Install VPN.
 */
package com.dalnolix.passivetracking.presentation.onboarding.vpn

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker

class VpnEventsTracker(private val onboardingEventsTracker: ScreensTracker) {

    fun trackInstallVpn() {
        onboardingEventsTracker.trackCtaTap("Install VPN")
    }
}
