/*
 * Looks up the step for a registration method, reads its input type and maps that type to a
 * Compose keyboard type through the mapper.
 */
package com.dalnolix.onboarding.auth.passwordless

import androidx.compose.ui.text.input.KeyboardType
import com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.first

class LoadKeyboardTypeUseCase(
    private val getStepUseCase: StepFlowProvider,
    private val mapper: KeyboardTypeMapper
) {
    suspend fun loadKeyboardType(method: String): KeyboardType {
        // Suspends until the step flow emits and uses only that first step.
        val step = getStepUseCase.stepFlow(method).first()
        val inputType = when (step) {
            is RegistrationFlow.Scenario.Step.Email -> step.inputType
            is RegistrationFlow.Scenario.Step.Question -> step.inputType
            is RegistrationFlow.Scenario.Step.Code -> step.inputType
            else -> throw IllegalArgumentException("Step type $step has not input type field")
        }
        return mapper.toKeyboardType(inputType)
    }
}
