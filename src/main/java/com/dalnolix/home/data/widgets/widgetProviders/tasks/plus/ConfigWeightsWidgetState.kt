/*
 * Exposes the stored home weights configuration as a flow of only its dalnolixPlus weight. It
 * wraps the repository's state flow in a hand-written Flow. That Flow's collector maps each
 * configuration to value.dalnolixPlus.weight and forwards it downstream.
 */
package com.dalnolix.home.data.widgets.widgetProviders.tasks.plus

import com.dalnolix.home.data.HomeWeightsConfiguration
import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigWeightsWidgetState(private val configurationRepository: HomeWeightsRepository) :
    WidgetStateProvider {

    /**
     * Each read builds a new wrapper that holds no state, and every collect subscribes to
     * configurationRepository.state afresh.
     */
    override val defaultState: Flow<Int> get() = ConfigWeightsFlow(configurationRepository.state)

    private class ConfigWeightsFlow(
        private val upstream: Flow<HomeWeightsConfiguration>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(ConfigWeightsCollector(collector))
        }

        private class ConfigWeightsCollector(
            private val downstream: FlowCollector<Int>,
        ) : FlowCollector<HomeWeightsConfiguration> {
            override suspend fun emit(value: HomeWeightsConfiguration) {
                // Emits one weight per upstream configuration and does not filter repeats, so two
                // configurations with the same weight give two equal emissions.
                downstream.emit(value.dalnolixPlus.weight)
            }
        }
    }
}
