/*
 * Turns the stream of home weight configurations into a stream of only the nickname card's weight.
 * Collecting NicknameWeightFlow collects the repository state and forwards value.nickname.weight
 * for each configuration through NicknameWeightCollector.
 */
package com.dalnolix.home.data.widgets.widgetProviders.nickname

import com.dalnolix.home.data.HomeWeightsConfiguration
import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NicknameWeightConfigurationProvider(
    private val configurationRepository: HomeWeightsRepository
) : WidgetStateProvider {

    /**
     * Each read of this property reads state again and wraps the result, so every caller gets
     * its own mapped flow.
     */
    override val defaultState: Flow<Int>
        get() = NicknameWeightFlow(configurationRepository.state)

    private class NicknameWeightFlow(private val source: Flow<HomeWeightsConfiguration>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(NicknameWeightCollector(collector))
        }

        private class NicknameWeightCollector(private val collector: FlowCollector<Int>) :
            FlowCollector<HomeWeightsConfiguration> {
            /**
             * Every configuration is forwarded with no filtering of repeats, so a change that only
             * touches another card's weight still emits the same nickname weight again.
             */
            override suspend fun emit(value: HomeWeightsConfiguration) {
                collector.emit(value.nickname.weight)
            }
        }
    }
}
