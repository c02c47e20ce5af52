/*
 * Maps each emission of the repository's loading flow to the step with the given id. Because of
 * !!, the flow fails with NullPointerException on any emission that lacks that step.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.onboarding.data.model.RegistrationFlow
import com.dalnolix.onboarding.data.repository.RefreshableRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StepFlowProvider(
    private val flowRepository: RefreshableRepository
) {
    fun stepFlow(stepId: String): Flow<RegistrationFlow.Scenario.Step> {
        return flowRepository.observeLoading().map { flow ->
            flow.scenario.steps.find { it.stepId == stepId }!!
        }
    }
}
