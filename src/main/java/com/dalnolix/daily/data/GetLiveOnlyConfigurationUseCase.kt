/*
 * Reads the current features once to decide the daily survey's live-only flag.
 */
package com.dalnolix.daily.data

import com.dalnolix.features.FeaturesRepository
import kotlinx.coroutines.flow.first

class GetLiveOnlyConfigurationUseCase(
    private val featuresRepository: FeaturesRepository
) {
    suspend fun isDailySurveyLiveOnly(): Boolean {
        // A null liveNowOnly yields false, while a null dailySurvey throws.
        return featuresRepository.featuresFlow.first().dailySurvey!!
            .features.liveNowOnly ?: false
    }
}
