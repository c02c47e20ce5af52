package com.dalnolix.home.data.widgets.widgetProviders.daily

import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Current state is the daily survey's weights and default state its goal, both re-read on each
 * repository emission.
 */
class DailyWeightStateProvider(
    private val configurationRepository: HomeWeightsRepository,
) : WidgetStateProvider {

    override fun getCurrentState() =
        configurationRepository.state
            .map { it.dailySurvey.weights }

    override fun getDefaultState(): Flow<Int> =
        configurationRepository.state
            .map { it.dailySurvey.goal }

}
