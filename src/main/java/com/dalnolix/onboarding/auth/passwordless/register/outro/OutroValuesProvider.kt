/*
 * Reads the outro texts of a registration step and the current points balance, taking only the
 * first value of each flow. It packs them into OutroValues for the UI state provider.
 */
package com.dalnolix.onboarding.auth.passwordless.register.outro

import com.dalnolix.onboarding.auth.passwordless.register.PointsBalanceFlow
import com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.first

class OutroValuesProvider(
    private val pointsBalance: PointsBalanceFlow,
    private val getStepUseCase: StepFlowProvider,
) {
    data class OutroValues(
        val actionButton: String,
        val description: String,
        val title: String,
        val points: String,
    )

    suspend fun outroValues(stepId: String): OutroValues {
        /**
         * If the step is not an Outro, this cast throws; observeOutro catches that and emits
         * Initial.
         */
        val registrationStep = getStepUseCase.stepFlow(stepId).first() as RegistrationFlow.Scenario.Step.Outro
        val points = pointsBalance.pointsBalance().first()

        return OutroValues(
            registrationStep.texts.actionButton,
            registrationStep.texts.description,
            registrationStep.texts.title,
            points,
        )
    }
}
