/*
 * Maps each features update to the daily survey's methodology URL.
 */
package com.dalnolix.daily.presentation.results.live

import com.dalnolix.features.FeaturesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ValuesFetcher(private val featuresRepository: FeaturesRepository) {

    fun getMethodologyUrl() : Flow<String?>{
        return featuresRepository.featuresFlow.map {
            // This is null when the daily survey or its features are missing.
            it.dailySurvey?.features?.methodologyUrl
        }
    }
}
