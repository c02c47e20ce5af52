/*
 * Builds the texts and values for the email screen from four sources, reading each flow only once
 * through first(), and returns them as one EnterEmailValues. The step's own texts are given to the
 * label provider before the screen strings are looked up by key.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email

import com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider
import com.dalnolix.onboarding.auth.passwordless.register.LearnMoreFlow
import com.dalnolix.onboarding.auth.passwordless.register.PointsBalanceFlow
import com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.first

class GetEnterEmailValuesUseCase(
    private val pointsBalance: PointsBalanceFlow,
    private val getStepUseCase: StepFlowProvider,
    private val labels: LabelProvider,
    private val learnMoreValuesProvider: LearnMoreFlow,
) {
    /**
     * Suspends until each flow emits once; first() throws NoSuchElementException if one of them
     * completes without emitting.
     */
    suspend fun loadValues(stepId: String): EnterEmailValues {
        // The cast throws ClassCastException when the step with this id is not an Email step.
        val step = getStepUseCase.stepFlow(stepId).first() as RegistrationFlow.Scenario.Step.Email
        val pointsLabel = pointsBalance.pointsBalance().first()
        // Hands the step's texts to the label provider ahead of the four key lookups below.
        labels.setLabels(step.texts)
        val actionButton = labels.getLabel(ACTION_BUTTON)
        val placeholder = labels.getLabel(PLACEHOLDER)
        val title = labels.getLabel(TITLE)
        val toolbarTitle = labels.getLabel(NAVIGATION_TITLE)
        val learnMoreValues = learnMoreValuesProvider.fetchLearnMore()
        return EnterEmailValues(
                actionButton = actionButton,
                placeholder = placeholder,
                title = title,
                toolbarTitle = toolbarTitle,
                pointsLabel = pointsLabel,
                learnMoreValues = learnMoreValues,
            )
    }
    /**
     * Immutable result holding the resolved strings, the points label and the learn-more values
     * for the screen.
     */
    data class EnterEmailValues(
        val actionButton: String,
        val placeholder: String,
        val title: String,
        val toolbarTitle: String,
        val pointsLabel: String,
        val learnMoreValues: LearnMoreFlow.LearnMoreValues,
    )

    /**
     * Keys passed to getLabel to pick the strings out of the step's texts.
     */
    private companion object {
        const val ACTION_BUTTON = "action_button"
        const val PLACEHOLDER = "placeholder"
        const val TITLE = "title"
        const val NAVIGATION_TITLE = "navigation_title"
    }
}
