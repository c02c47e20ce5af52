/*
 * Acts as one link in a chain of step providers: it emits itself while the battery optimization
 * step is available, and otherwise forwards whatever the next provider emits.
 */
package com.dalnolix.passivetracking.data.onboarding.battery

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import com.dalnolix.passivetracking.data.onboarding.StepAvailableRepository
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class BatteryOnboardingStep(
    private val stepAvailableRepository: StepAvailableRepository,
    private val nextStep: OnboardingStepProvider
) : OnboardingStepProvider {

    override fun get() = stepAvailableRepository
        .observeStepAvailable(PreferenceKeys.batteryOptimization.name)
        .flatMapLatest {
            if (it) flowOf(this)
            else nextStep.get()
        }
}
