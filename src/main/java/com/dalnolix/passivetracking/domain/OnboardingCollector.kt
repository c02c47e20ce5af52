package com.dalnolix.passivetracking.domain

import com.dalnolix.passivetracking.data.onboarding.OnboardingAction
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

class OnboardingCollector(
    private val onboardingStep: OnboardingStepProvider,
) {
    suspend fun observeOnboarding() {
        // Only the step shown now: running the following steps' actions too would pass over them.
        // A step that is not an OnboardingAction becomes null and is dropped here, so the handler
        // only ever receives actions.
        val filterFlow: Flow<Any?> = onboardingStep.get().take(1).mapNotNull { action ->
            action as? OnboardingAction
        }

        filterFlow.collect(OnboardingStepHandler)
    }

    private object OnboardingStepHandler : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // This cast cannot fail because mapNotNull upstream already removed every other type.
            val step = value as OnboardingAction
            step.runOnboardingAction()
        }
    }
}
