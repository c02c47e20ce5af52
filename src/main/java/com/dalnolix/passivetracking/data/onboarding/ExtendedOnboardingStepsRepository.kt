/*
 * Emits the extended onboarding steps set up for the currently selected region. It recomputes them
 * whenever either the region or the feature set emits.
 */
package com.dalnolix.passivetracking.data.onboarding

import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.PassiveTracking
import com.dalnolix.onboarding.data.SelectedRegionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ExtendedOnboardingStepsRepository(
    private val regionGetter: SelectedRegionSource,
    private val featuresRepository: FeaturesRepository
) {
    /**
     * The region path is lowercased before the lookup. A missing feature branch or an unknown
     * region gives an empty map.
     */
    val extendedOnboardingSteps: Flow<Map<String, PassiveTracking.Configuration.OnboardingStep>>
        get() = regionGetter.selectedRegion
            .combine(featuresRepository.featuresFlow) { region, features ->
                features.passiveTracking?.features?.extendedOnboarding?.get(
                    region.path.lowercase()
                ) ?: mapOf()
            }
}
