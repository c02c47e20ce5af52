/*
 * Maps an onboarding step object to the id of the navigation destination that displays it,
 * choosing by the step's concrete type.
 */
package com.dalnolix.passivetracking.presentation.onboarding

import com.dalnolix.ViewIds
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import com.dalnolix.passivetracking.data.onboarding.accessibility.AccessibilityOnboardingStep
import com.dalnolix.passivetracking.data.onboarding.autostart.AutostartOnboardingStep
import com.dalnolix.passivetracking.data.onboarding.background.BackgroundOnboardingStep
import com.dalnolix.passivetracking.data.onboarding.battery.BatteryOnboardingStep
import com.dalnolix.passivetracking.data.onboarding.certificate.CertificateStep
import com.dalnolix.passivetracking.data.onboarding.congrats.CongratsStep
import com.dalnolix.passivetracking.data.onboarding.locktorecent.LockToRecentStep
import com.dalnolix.passivetracking.data.onboarding.vpn.VpnPermissionStep
import com.dalnolix.passivetracking.data.onboarding.welcome.WelcomeStep

class StepDestinationMapper {

    /**
     * Covers the same nine destinations that ScreensTracker.trackStep labels, so a step added here
     * needs a matching label there to be reported as an impression.
     */
    fun getDestinationId(step: OnboardingStepProvider): Int {
        // The first matching type check wins. Any other provider type throws IllegalStateException
        // naming the unmatched class, so a step missing from this mapping fails at once.
        return when (step) {
            is WelcomeStep -> ViewIds.dest_welcome_step
            is VpnPermissionStep -> ViewIds.dest_vpn_step
            is CertificateStep -> ViewIds.dest_certificate_step
            is AccessibilityOnboardingStep -> ViewIds.dest_accessibility_step
            is BackgroundOnboardingStep -> ViewIds.dest_background_step
            is BatteryOnboardingStep -> ViewIds.dest_battery_step
            is AutostartOnboardingStep -> ViewIds.dest_autostart_step
            is LockToRecentStep -> ViewIds.dest_locktorecent_step
            is CongratsStep -> ViewIds.dest_congrats_step
            else -> throw IllegalStateException("${step::class.simpleName} is not part of the onboarding flow")
        }
    }
}
