package com.dalnolix.passivetracking.domain

import com.dalnolix.passivetracking.data.onboarding.OnboardingCompletion
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import kotlinx.coroutines.flow.take

class OnboardingCompletionWatcher(private val onboardingStep: OnboardingStepProvider) {
    suspend fun watchOnboarding() {
        // Completes the step shown now when it is an OnboardingCompletion; other steps are
        // ignored. Only that first step: completing the following ones too would pass over them.
        onboardingStep.get().take(1).collect { step ->
            when (step) {
                is OnboardingCompletion -> step.completeOnboarding()
                else -> {}
            }
        }
    }
}
