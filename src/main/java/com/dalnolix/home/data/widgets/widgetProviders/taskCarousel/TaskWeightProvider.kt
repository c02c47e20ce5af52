/*
 * Streams the task carousel weight from each configuration that the home weights repository emits.
 */
package com.dalnolix.home.data.widgets.widgetProviders.taskCarousel

import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TaskWeightProvider(
    private val configurationRepository: HomeWeightsRepository
) : WidgetStateProvider {
    /**
     * Each read returns a fresh mapped flow, which repeats the weight on every repository
     * emission.
     */
    override val defaultState: Flow<Int>
        get() {
            return configurationRepository
                .state
                .map { configuration ->
                    configuration.taskCarousel.weight
                }
        }
}
