/*
 * Streams the help-article id configured for one onboarding step on the current device's
 * manufacturer, redoing the lookup each time the extended step configuration emits a new map.
 */
package com.dalnolix.passivetracking.data

import android.os.Build
import com.dalnolix.app.AppConfig
import com.dalnolix.passivetracking.data.onboarding.ExtendedOnboardingStepsRepository
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class ManufacturerOnboardingRepository(
    private val additionalPassiveTrackingStep: ExtendedOnboardingStepsRepository,
    private val buildConfigProvider: AppConfig,
) {
    /**
     * The manufacturer is lowercased with Locale.ROOT, so "Samsung" matches the key "samsung"
     * whatever the device language; an unknown stepKey throws IllegalStateException inside the
     * flow.
     */
    fun observeStep(stepKey: String): Flow<Long> {
        val step = additionalPassiveTrackingStep.extendedOnboardingSteps
        // Emits nothing when the step has no entry for this manufacturer.
        return step.mapNotNull { steps ->
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
            (steps[stepKey] ?: error("Step $stepKey doesn't exist in configuration"))
                .manufacturers[manufacturer]?.zendeskArticle
        }
    }
}
