package com.dalnolix.passivetracking.data.onboarding

import com.dalnolix.features.PassiveTracking

class DeviceMatcher {

    // Only manufacturers listed for the step qualify, and only from their minimum SDK on.
    fun isSupportedOnDevice(
        sdkVersion: Int,
        deviceManufacturer: String,
        onboardingStep: PassiveTracking.Configuration.OnboardingStep
    ): Boolean {
        val manufacturer = deviceManufacturer.lowercase()
        // Keys in the manufacturers map must be lowercase to match. minSdk is inclusive: minSdk 26
        // with sdkVersion 26 qualifies.
        return onboardingStep.manufacturers.containsKey(manufacturer) &&
            onboardingStep.manufacturers.getValue(manufacturer).minSdk <= sdkVersion
    }
}
