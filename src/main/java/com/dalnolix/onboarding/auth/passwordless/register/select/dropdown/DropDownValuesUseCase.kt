/*
 * Builds the content for a dropdown-selection registration step from the current step, the points
 * balance and the learn-more values. load takes the first value of the step flow and of the points
 * flow, then loads the question's texts into the label provider before reading any label by key.
 * Because setLabels runs first, every getLabel call resolves against this step's texts. The result
 * bundles those labels with the question's options, the points and the learn-more values.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown

import com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider
import com.dalnolix.onboarding.auth.passwordless.register.LearnMoreFlow
import com.dalnolix.onboarding.auth.passwordless.register.PointsBalanceFlow
import com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.first

class DropDownValuesUseCase(
    private val getStepUseCase: StepFlowProvider,
    private val labelProvider: LabelProvider,
    private val pointsBalance: PointsBalanceFlow,
    private val learnMoreValuesProvider: LearnMoreFlow
) {

    suspend fun load(stepId: String): DropDownValues {

        // The step must be a Question: any other step type makes this cast throw
        // ClassCastException, and load fails.
        val question = getStepUseCase.stepFlow(stepId).first() as RegistrationFlow.Scenario.Step.Question
        val points = pointsBalance.pointsBalance().first()
        // Must run before the getLabel calls below, since they look up keys in the texts set here.
        labelProvider.setLabels(question.texts)

        return DropDownValues(
            title = labelProvider.getLabel("title"),
            toolbarTitle = labelProvider.getLabel("navigation_title"),
            points = points,
            actionButton = labelProvider.getLabel("action_button"),
            hint = labelProvider.getLabel("select_hint"),
            options = question.options!!,
            learnMoreValues = learnMoreValuesProvider.fetchLearnMore()
        )

    }

    data class DropDownValues(
        val title: String,
        val toolbarTitle: String,
        val points: String,
        val actionButton: String,
        val hint: String,
        val options: Map<String, Int>,
        val learnMoreValues: LearnMoreFlow.LearnMoreValues
    )
}
