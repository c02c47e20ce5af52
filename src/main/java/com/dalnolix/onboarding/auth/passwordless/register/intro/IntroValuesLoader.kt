/*
 * Builds the texts, points and legal links for the registration intro screen from one scenario
 * step. loadValues waits for the first value of the step, the selected region and the points
 * balance. It then loads the step's texts into the label provider and resolves each label by key,
 * while the links come from the region. The label provider holds state, so setLabels must run
 * before any lookup.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider
import com.dalnolix.onboarding.auth.passwordless.labels.LegalUrls
import com.dalnolix.onboarding.auth.passwordless.register.PointsBalanceFlow
import com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider
import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.model.RegistrationFlow
import kotlinx.coroutines.flow.first

class IntroValuesLoader(
    private val getStepUseCase: StepFlowProvider,
    private val labelProvider: LabelProvider,
    private val regionGetter: SelectedRegionSource,
    private val pointsBalance: PointsBalanceFlow,
) {
    suspend fun loadValues(scenarioStepId: String): IntroValues {
        // The step must be an Intro step; any other step type makes the cast throw
        // ClassCastException, which reaches the caller.
        val step = getStepUseCase.stepFlow(scenarioStepId).first() as RegistrationFlow.Scenario.Step.Intro

        // Each first() suspends until its flow emits, so the three sources are awaited one after
        // another.
        val region: Region = regionGetter.selectedRegion.first()
        val points = pointsBalance.pointsBalance().first()

        labelProvider.setLabels(step.texts)

        // Both labels are resolved once and used twice: as the values substituted into
        // terms_statement and as their own fields.
        val termsLabel = labelProvider.getLabel("terms_label")
        val privacyLabel = labelProvider.getLabel("privacy_label")

        return IntroValues(
            title = labelProvider.getLabel("title"),
            description = labelProvider.getLabel("description"),
            actionButton = labelProvider.getLabel("action_button"),
            termsAndPrivacy = labelProvider.getLabel(
                "terms_statement",
                mapOf("terms_label" to termsLabel, "privacy_label" to privacyLabel),
            ),
            points = points,
            termsLabel = termsLabel,
            privacyLabel = privacyLabel,
            urls = LegalUrls(
                terms = region.urls.termsAndConditions,
                privacy = region.urls.privacyPolicy,
            ),
        )
    }

    data class IntroValues(
        val title: String,
        val description: String,
        val actionButton: String,
        val termsAndPrivacy: String,
        val points: String,
        val termsLabel: String,
        val privacyLabel: String,
        val urls: LegalUrls,
    )
}
