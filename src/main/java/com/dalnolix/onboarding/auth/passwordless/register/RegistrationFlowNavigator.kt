/*
 * Works out registration navigation from the ordered step list of the pending flow. It returns the
 * first step, the step after a given one, or Home after the last step. Steps become destination
 * IDs through the mapper, and each call reads only the first emission of the flow.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.onboarding.auth.passwordless.login.PendingFlowProvider
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RegistrationFlowNavigator(
    private val getRegistrationFlowUseCase: PendingFlowProvider,
    private val stepToFragmentMapper: StepLabelMapper
) {
    /**
     * Throws NoSuchElementException if the scenario has no steps, because first() on an empty list
     * throws.
     */
    suspend fun observeDestinations(): RegistrationDestination {
        val flow = getRegistrationFlowUseCase.getPendingFlow()
        return flow.map { registrationFlow ->
            toDestination(registrationFlow.scenario.steps.first())
        }.first()
    }

    suspend fun nextDestination(stepId: String): RegistrationDestination {
        val flow = getRegistrationFlowUseCase.getPendingFlow().first()
        val currentStepIndex = flow.indexOfStep(stepId)

        // With steps [a,b,c], "b" gives index 1 and leads to c, and "c" equals lastIndex and leads
        // to Home. An unknown id gives -1, which leads to steps[0], but gives Home when the list
        // is empty.
        return if (currentStepIndex == flow.scenario.steps.lastIndex)
            RegistrationDestination.HomeDestination
        else
            toDestination(flow.scenario.steps[currentStepIndex + 1])
    }

    private fun RegistrationFlow.indexOfStep(stepId: String): Int =
        scenario.steps.indexOfFirst { it.stepId == stepId }

    /**
     * Pairs the mapper's Int label with the step id, so the caller gets both the screen target and
     * the step it shows.
     */
    private fun toDestination(step: RegistrationFlow.Scenario.Step): RegistrationDestination =
        RegistrationDestination.ID(stepToFragmentMapper.stepLabel(step), step.stepId)

    sealed class RegistrationDestination {
        data class ID(val destinationId: Int, val stepId: String) : RegistrationDestination() {
            override fun toString() = "Step(destinationId=$destinationId, stepId=$stepId)"
        }
        data object HomeDestination : RegistrationDestination() {
            override fun toString() = "Home"
        }
    }
}
