/*
 * Holds the current onboarding step provider as a state flow, starting at null, seeded once from
 * the first value of the given provider's flow and then replaced by any step passed to setStep.
 */
package com.dalnolix.passivetracking.data.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OnboardingStateHolder(
    scope: CoroutineScope,
    onboardingStep: OnboardingStepProvider,
) {

    private val state = MutableStateFlow<OnboardingStepProvider?>(null)

    init {
        scope.launch {
            // Only the first emission is taken, so later changes in the chain do not reach this
            // holder unless setStep is called; a step set before this value arrives is overwritten
            // by it.
            val step = onboardingStep.get().first()
            state.emit(step)
        }
    }

    val stateFlow: Flow<OnboardingStepProvider?>
        get() = state.asStateFlow()

    /**
     * Overrides the step that collectors of stateFlow see.
     */
    suspend fun setStep(step: OnboardingStepProvider) {
        state.emit(step)
    }
}
