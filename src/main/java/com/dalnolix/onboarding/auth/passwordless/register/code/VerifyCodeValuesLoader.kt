/*
 * Gathers everything the code-verification screen shows. It takes the current value from the step,
 * points and email flows, loads the step's texts into the label provider, then looks each label up
 * by key. The labels, the email, the points label and the learn-more values are bundled into one
 * result.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code

import com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider
import com.dalnolix.onboarding.auth.passwordless.register.LearnMoreFlow
import com.dalnolix.onboarding.auth.passwordless.register.PointsBalanceFlow
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel
import com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.first

class VerifyCodeValuesLoader(
    private val getStepUseCase: StepFlowProvider,
    private val registrationValuesRepository: RegisterViewModel,
    private val pointsBalance: PointsBalanceFlow,
    private val labels: LabelProvider,
    private val learnMoreValuesProvider: LearnMoreFlow,
) {

    suspend fun loadVerifyCodeValues(
        stepId: String,
    ): VerifyCodeValues {
        // first() suspends until the flow emits a value, and the cast throws if the step with this
        // id is not a Code step.
        val step = getStepUseCase.stepFlow(stepId).first() as RegistrationFlow.Scenario.Step.Code

        val pointsLabel = pointsBalance.pointsBalance().first()
        val email = registrationValuesRepository.email.first()

        // The getLabel calls below run after this so that they read this step's texts.
        labels.setLabels(step.texts)

        val placeholderText = labels.getLabel("placeholder")
        val titleText = labels.getLabel("title")
        val navigationTitleText =
            labels.getLabel("navigation_title")

        val descriptionText =
            labels.getLabel("description", mapOf("email" to email))

        val newCodeButtonText = labels.getLabel("resend_code")
        val supportButtonText = labels.getLabel("support")
        val continueFlatButtonText = labels.getLabel("action_button")
        val newCodeConfirmationText =
            labels.getLabel("resend_code_confirmation")

        val learnMoreValues = learnMoreValuesProvider.fetchLearnMore()

        // The arguments are positional and follow the field order. So navigation_title fills
        // toolbarTitle, resend_code fills requestCode and support fills needHelp.
        return VerifyCodeValues(
            email,
            placeholderText,
            titleText,
            navigationTitleText,
            pointsLabel,
            descriptionText,
            newCodeButtonText,
            supportButtonText,
            continueFlatButtonText,
            newCodeConfirmationText,
            learnMoreValues
        )
    }

    data class VerifyCodeValues(
        val email: String,
        val placeholder: String,
        val title: String,
        val toolbarTitle: String,
        val pointsLabel: String,
        val description: String,
        val requestCode: String,
        val needHelp: String,
        val actionButton: String,
        val resendConfirmation: String,
        val learnMoreValues: LearnMoreFlow.LearnMoreValues,
    )
}
