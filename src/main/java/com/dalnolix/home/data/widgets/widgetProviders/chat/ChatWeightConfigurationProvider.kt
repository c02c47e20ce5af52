package com.dalnolix.home.data.widgets.widgetProviders.chat

import com.dalnolix.home.data.HomeWeightsConfiguration
import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [WidgetStateProvider] that specifically handles the configuration for the Chat widget.
 *
 * This provider listens to the [HomeWeightsRepository] and extracts the
 * weight value intended for the Chat widget, emitting it as an [Int] value.
 *
 * @property configurationRepository The repository that holds the logic for fetching
 *   the widget weight configuration.
 */
class ChatWeightConfigurationProvider(
    private val configurationRepository: HomeWeightsRepository
) : WidgetStateProvider {

    /**
     * The default flow for this provider.
     *
     * It maps the emissions from the [HomeWeightsRepository] to emit only the
     * weight of the Chat widget.
     */
    override val defaultState: Flow<Int> get() = ChatWeightFlow(configurationRepository.state)

    /**
     * A [Flow] that transforms the [HomeWeightsConfiguration] from the repository
     * into a simple [Int] representing the Chat widget's weight.
     *
     * @property source The source flow of [HomeWeightsConfiguration].
     */
    private class ChatWeightFlow(private val source: Flow<HomeWeightsConfiguration>) : Flow<Int> {
        // This flow is cold. Each collection starts its own collection of the repository state.
        override suspend fun collect(collector: FlowCollector<Int>) {
            // A fresh mapper is made per collection, so concurrent collectors share no state.
            source.collect(ChatWeightMapper(collector))
        }

        /**
         * A [FlowCollector] that receives the full [HomeWeightsConfiguration] and
         * forwards only the chat widget's weight to the downstream collector.
         *
         * @property collector The downstream collector that expects an [Int] value.
         */
        private class ChatWeightMapper(private val collector: FlowCollector<Int>) : FlowCollector<HomeWeightsConfiguration> {
            /**
             * Every configuration is forwarded, even when the chat weight is unchanged. Repeated
             * values are not filtered here.
             */
            override suspend fun emit(value: HomeWeightsConfiguration) {
                val weight = value.chatWidget.weight
                collector.emit(weight)
            }
        }
    }
}
