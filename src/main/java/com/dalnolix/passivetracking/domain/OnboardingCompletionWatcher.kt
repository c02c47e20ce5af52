package com.dalnolix.passivetracking.domain

import com.dalnolix.passivetracking.data.onboarding.OnboardingCompletion
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider

class OnboardingCompletionWatcher(private val onboardingStep: OnboardingStepProvider) {
    suspend fun watchOnboarding() {
        // Suspends for as long as the step flow runs. Every OnboardingCompletion step is
        // completed, and other steps are ignored.
        onboardingStep.get().collect { step ->
            when (step) {
                is OnboardingCompletion -> step.completeOnboarding()
                else -> {}
            }
        }
    }
}
