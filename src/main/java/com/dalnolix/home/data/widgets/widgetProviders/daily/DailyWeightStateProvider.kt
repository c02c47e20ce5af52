package com.dalnolix.home.data.widgets.widgetProviders.daily

import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Current state is the daily survey's weight boosts and default state its weight, both re-read on each
 * repository emission.
 */
class DailyWeightStateProvider(
    private val configurationRepository: HomeWeightsRepository,
) : WidgetStateProvider {

    override val currentState
        get() = configurationRepository.state
            .map { it.dailySurvey.weightBoost }

    override val defaultState: Flow<Int>
        get() = configurationRepository.state
            .map { it.dailySurvey.weight }

}
