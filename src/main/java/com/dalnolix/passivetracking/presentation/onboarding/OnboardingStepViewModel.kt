/*
 * Turns the onboarding step stream into destination ids for the UI. Each step from the provider's
 * get flow is first stored in the state holder by onEach, then handed to a custom Flow whose
 * collector maps it and forwards the id. Nothing runs until stepsFlow is collected, and each new
 * collector restarts the upstream, repeating the stores.
 */
package com.dalnolix.passivetracking.presentation.onboarding

import androidx.lifecycle.ViewModel
import com.dalnolix.passivetracking.data.onboarding.OnboardingStateHolder
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

class OnboardingStepViewModel(
    onboardingStep: OnboardingStepProvider,
    stepsMapper: StepDestinationMapper,
    stepRepository: OnboardingStateHolder
) : ViewModel() {
    val stepsFlow: Flow<Int> = MappedStepsFlow(
        upstream = onboardingStep.get().onEach(stepRepository::setStep),
        stepsMapper = stepsMapper
    )

    // Maps each onboarding step emitted upstream to its destination id.
    private class MappedStepsFlow(
        private val upstream: Flow<OnboardingStepProvider>,
        private val stepsMapper: StepDestinationMapper
    ) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(StepCountCollector(collector, stepsMapper))
        }

        private class StepCountCollector(
            private val collector: FlowCollector<Int>,
            private val stepsMapper: StepDestinationMapper
        ) : FlowCollector<OnboardingStepProvider> {

            override suspend fun emit(value: OnboardingStepProvider) {
                // Mapping and emitting happen inside the upstream's emit call, so a slow
                // downstream collector holds up the next step.
                collector.emit(stepsMapper.getDestinationId(value))
            }
        }
    }

}
