/*
 * Turns the home weights configuration stream into a stream of the get-started widget's weight.
 * Each read of defaultState wraps repository state in a new GetStartedWeightFlow, and collecting
 * it collects that state through GetStartedWeightCollector. The collector passes on only
 * getStarted.weight, one value out for each configuration in, with no caching.
 */
package com.dalnolix.home.data.widgets.widgetProviders.getstarted

import com.dalnolix.home.data.HomeWeightsConfiguration
import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetStartedWeightStateProvider(private val configurationRepository: HomeWeightsRepository) :
    WidgetStateProvider {
        override val defaultState: Flow<Int> get() {
            return GetStartedWeightFlow(configurationRepository.state)
        }

        // Maps each weights configuration to the get-started widget's weight
        class GetStartedWeightFlow(
            private val flow: Flow<HomeWeightsConfiguration>
        ): Flow<Int> {
            override suspend fun collect(collector: FlowCollector<Int>) {
                flow.collect(GetStartedWeightCollector(collector))
            }

            class GetStartedWeightCollector(
                private val collector: FlowCollector<Int>
            ): FlowCollector<HomeWeightsConfiguration> {
                override suspend fun emit(value: HomeWeightsConfiguration) {
                    // Only the getStarted entry is read, so changes to other entries still emit a
                    // value here, which may repeat the previous weight.
                    collector.emit(value.getStarted.weight)
                }
            }
        }
    }
