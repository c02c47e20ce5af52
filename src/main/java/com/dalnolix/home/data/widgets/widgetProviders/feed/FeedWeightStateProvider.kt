/*
 * Turns the home weights configuration stream into a stream of the feed widget's weight.
 * Collecting FeedWeightFlow collects the repository's state, and FeedWeightCollector passes on
 * only feed.weight from each configuration, one value out for each one in, with nothing cached
 * between emissions.
 */
package com.dalnolix.home.data.widgets.widgetProviders.feed

import com.dalnolix.home.data.HomeWeightsConfiguration
import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeedWeightStateProvider(private val configurationRepository: HomeWeightsRepository) : WidgetStateProvider {
    override val defaultState: Flow<Int> get() {
        // Each read builds a new wrapper around the repository state, and the wrapper does no work
        // until something collects it.
        return FeedWeightFlow(configurationRepository.state)
    }

    // Maps each weights configuration to the feed widget's weight
    class FeedWeightFlow(
        private val flow: Flow<HomeWeightsConfiguration>
    ): Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect(FeedWeightCollector(collector))
        }

        class FeedWeightCollector(
            private val collector: FlowCollector<Int>
        ): FlowCollector<HomeWeightsConfiguration> {
            override suspend fun emit(value: HomeWeightsConfiguration) {
                collector.emit(value.feed.weight)
            }
        }
    }
}
