/*
 * Derives two streams for the passive tracking card from the home weight configurations: its base
 * weight through defaultState and its map of weight boosts through currentState. Both are cold
 * wrappers that map each configuration through a private collector. Each collection of either
 * wrapper starts its own collection of the repository state, so a consumer that collects both runs
 * two separate collections of it.
 */
package com.dalnolix.home.data.widgets.widgetProviders.passivetracking

import com.dalnolix.home.data.HomeWeightsConfiguration
import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassiveTrackingWeightConfigurationProvider(
    private val configurationRepository:
    HomeWeightsRepository
) : WidgetStateProvider {


    /**
     * Reads configurationRepository.state on each access and wraps it, as defaultState does. The
     * boost map is passed through as given, including null.
     */
    override val currentState: Flow<Map<String, Int>?>
        get() = PassiveTrackingMapFlow(configurationRepository.state)

    override val defaultState: Flow<Int>
        get() = PassiveTrackingWeightFlow(configurationRepository.state)


    private class PassiveTrackingWeightFlow(private val source: Flow<HomeWeightsConfiguration>) :
        Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(
                PassiveTrackingWeightCollector(
                    collector
                )
            )
        }

        private class PassiveTrackingWeightCollector constructor(private val collector: FlowCollector<Int>) :
            FlowCollector<HomeWeightsConfiguration> {
            /**
             * Equal configurations are not filtered out, so the same weight may be emitted several
             * times in a row.
             */
            override suspend fun emit(value: HomeWeightsConfiguration) {
                collector.emit(value.passiveTracking.weight)
            }
        }

    }

    private class PassiveTrackingMapFlow(private val source: Flow<HomeWeightsConfiguration>) :
        Flow<Map<String, Int>?> {
        override suspend fun collect(collector: FlowCollector<Map<String, Int>?>) {
            source.collect(
                PassiveTrackingMapCollector(
                    collector
                )
            )
        }

        /**
         * Null when the configuration gives no weight boosts.
         */
        private class PassiveTrackingMapCollector constructor(private val collector: FlowCollector<Map<String, Int>?>) :
            FlowCollector<HomeWeightsConfiguration> {
            override suspend fun emit(value: HomeWeightsConfiguration) {
                collector.emit(value.passiveTracking.weightBoost)
            }
        }
    }
}
