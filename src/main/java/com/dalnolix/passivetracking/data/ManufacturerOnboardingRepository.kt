package com.dalnolix.passivetracking.data

import com.dalnolix.app.AppConfig
import com.dalnolix.passivetracking.data.onboarding.ExtendedOnboardingStepsRepository
import java.util.Locale
import y0.Flow
import y0.mapNotNull

class ManufacturerOnboardingRepository(
    private val additionalPassiveTrackingStep: ExtendedOnboardingStepsRepository,
    private val buildConfigProvider: AppConfig,
) {
    /**
     * Throws when stepKey is missing from the configuration.
     */
    fun observeStep(stepKey: String): Flow<Long> {
        val step = additionalPassiveTrackingStep.extendedOnboardingSteps
        // Emits nothing when the step has no entry for this manufacturer.
        return step.mapNotNull { steps ->
            val locale = buildConfigProvider.locale.lowercase(Locale.ROOT)
            (steps[stepKey] ?: error("Step $stepKey doesn't exist in configuration"))
                .manufacturers[locale]?.zendeskArticle
        }
    }
}
