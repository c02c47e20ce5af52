/*
 * Builds the texts for a registration input step. It takes the first emission of the step flow and
 * of the points balance, loads the step's texts into the shared label provider, then reads each
 * label by key and adds the learn-more values.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

import com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider
import com.dalnolix.onboarding.auth.passwordless.register.LearnMoreFlow
import com.dalnolix.onboarding.auth.passwordless.register.PointsBalanceFlow
import com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.first

class RegistrationInputLoader(
    private val getStepUseCase: StepFlowProvider,
    private val labelProvider: LabelProvider,
    private val pointsBalance: PointsBalanceFlow,
    private val learnMoreValuesProvider: LearnMoreFlow,
) {
    suspend fun loadValues(stepId: String): InputValues {
        val question = getStepUseCase.stepFlow(stepId)
            .first()
            .let {
                // The first emitted step must be a Question; any other step type makes this cast
                // throw, and the exception propagates out of loadValues.
                it as RegistrationFlow.Scenario.Step.Question
            }
        val points = pointsBalance.pointsBalance().first().let { it as String }
        // This must run before the getLabel calls below, because they read from whichever texts
        // the provider currently holds.
        labelProvider.setLabels(question.texts)
        return InputValues(
            toolbarTitle = labelProvider.getLabel("navigation_title"),
            title = labelProvider.getLabel("title"),
            placeholder = labelProvider.getLabel("placeholder"),
            points = points,
            actionButton = labelProvider.getLabel("action_button"),
            learnMore = learnMoreValuesProvider.fetchLearnMore(),
        )
    }

    data class InputValues(
        val toolbarTitle: String,
        val title: String,
        val placeholder: String,
        val points: String,
        val actionButton: String,
        val learnMore: LearnMoreFlow.LearnMoreValues,
    )
}
