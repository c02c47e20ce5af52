/*
 * Streams the rewards weight, read from each configuration that the home weights repository emits.
 */
package com.dalnolix.home.data.widgets.widgetProviders.rewards

import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RewardsWeightProvider(
    private val configurationRepository: HomeWeightsRepository
) : WidgetStateProvider {
    /**
     * Each access builds a new mapped flow, and it emits on every repository emission, even when
     * the weight is unchanged.
     */
    override val defaultState: Flow<Int>
        get() {
            return configurationRepository
                .state
                .map { configuration ->
                    configuration.rewards.weight
                }
        }
}
