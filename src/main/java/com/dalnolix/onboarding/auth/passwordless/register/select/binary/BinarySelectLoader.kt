/*
 * Builds the texts and the two options for a two-choice registration step in one suspend call.
 * load takes the first value of the step flow and of the points balance flow. It then feeds the
 * step's texts into the label provider, reads the title, toolbar and button labels back, and adds
 * the learn-more values. The result is a one-time snapshot, so later emissions from either flow
 * are not seen.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.binary

import com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider
import com.dalnolix.onboarding.auth.passwordless.register.LearnMoreFlow
import com.dalnolix.onboarding.auth.passwordless.register.PointsBalanceFlow
import com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.first

class BinarySelectLoader(
    private val getStepUseCase: StepFlowProvider,
    private val labelProvider: LabelProvider,
    private val pointsBalance: PointsBalanceFlow,
    private val learnMoreValuesProvider: LearnMoreFlow
) {

    data class BinarySelectValues(
        val title: String,
        val toolbarTitle: String,
        val points: String,
        val actionButton: String,
        val firstOption: Option,
        val secondOption: Option,
        val learnMoreValues: LearnMoreFlow.LearnMoreValues
    ) {
        data class Option(val optionId: Int, val text: String)
    }

    suspend fun load(stepId: String): BinarySelectValues {
        val stepFlow = getStepUseCase.stepFlow(stepId)
        // Throws ClassCastException when the first emitted step is not a Question.
        val step = stepFlow.first() as RegistrationFlow.Scenario.Step.Question
        val points = pointsBalance.pointsBalance().first()
        // The labels must be set before the getLabel calls below, because those calls read from
        // this step's texts.
        labelProvider.setLabels(step.texts)
        // Each entry's key becomes the option text and its value, parsed with toInt, becomes the
        // id. A null options map throws, and a non-numeric value throws NumberFormatException.
        val options = step.options!!.map { BinarySelectValues.Option(optionId = it.value.toInt(), text = it.key) }
        return BinarySelectValues(
            title = labelProvider.getLabel("title"),
            toolbarTitle = labelProvider.getLabel("navigation_title"),
            actionButton = labelProvider.getLabel("action_button"),
            points = points,
            firstOption = options.first(),
            secondOption = options[1],
            learnMoreValues = learnMoreValuesProvider.fetchLearnMore()
        )
    }
}
