package com.dalnolix.home.data.widgets.widgetProviders.passivetracking

import com.dalnolix.home.data.HomeWeightsConfiguration
import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PassiveTrackingWeightConfigurationProvider(
    private val configurationRepository:
    HomeWeightsRepository
) : WidgetStateProvider {


    /**
     * Emits the passive-tracking weights map for each configuration; PassiveTrackingWidgetProvider
     * passes it to the state query together with the single weight.
     */
    override val currentState: Flow<Map<*, *>>
        get() = PassiveTrackingMapFlow(configurationRepository.getState())

    /**
     * Single weight for the passive-tracking widget, one Int per configuration emitted.
     */
    override val defaultState: Flow<Int>
        get() = PassiveTrackingWeightFlow(configurationRepository.getState())


    /**
     * Each property read calls getState() separately, so this flow and the map flow collect their
     * sources independently.
     */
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
            override suspend fun emit(value: HomeWeightsConfiguration) {
                collector.emit(value.passiveTracking.weight)
            }
        }

    }

    private class PassiveTrackingMapFlow(private val source: Flow<HomeWeightsConfiguration>) :
        Flow<Map<*, *>> {
        override suspend fun collect(collector: FlowCollector<Map<*, *>>) {
            source.collect(
                PassiveTrackingMapCollector(
                    collector
                )
            )
        }

        /**
         * The map is star-projected, so its key and value types are not checked here.
         */
        private class PassiveTrackingMapCollector constructor(private val collector: FlowCollector<Map<*, *>>) :
            FlowCollector<HomeWeightsConfiguration> {
            override suspend fun emit(value: HomeWeightsConfiguration) {
                collector.emit(value.passiveTracking.weights)
            }
        }
    }
}
