/*
 * Reports a tap on the certificate step's install button to the onboarding screens tracker under a
 * fixed label.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate

import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker

class CertificateEventsTracker(private val onboardingEventsTracker: ScreensTracker) {
    fun trackInstallCertificate() {
        onboardingEventsTracker.trackCtaTap("Install VPN Certificate")
    }
}
