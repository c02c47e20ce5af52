/*
 * Exposes the passive tracking card only while the features response includes passive tracking.
 * Each features emission becomes either a new PassiveTrackingRefresher or null. A refresher
 * combines the configured base weight with the weight boosts and hands both to WidgetStateQuery,
 * whose result becomes the card's widget data.
 */
package com.dalnolix.home.data.widgets.widgetProviders.passivetracking

import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.home.data.widgets.widgetProviders.WidgetDataProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WeightedWidgetState
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

class PassiveTrackingWidgetProvider(
    val weightConfigurationProvider: WidgetStateProvider,
    featuresRepository: FeaturesRepository,
    stateProvider: WidgetStateQuery
) : WidgetProvider {

    override val widgetProvider: Flow<WidgetDataProvider?>
        get() = stateFlow

    /**
     * Receives this during construction so that refreshers can reach weightConfigurationProvider.
     * Refreshers are only built once widgetProvider is collected and features arrive.
     */
    private val stateFlow = PassiveTrackingStateFlow(
        featuresRepository.featuresFlow,
        this,
        stateProvider
    )

    private class PassiveTrackingStateFlow(
        private val source: Flow<FeaturesResponse.Features>,
        private val widgetProvider: PassiveTrackingWidgetProvider,
        private val stateProvider: WidgetStateQuery
    ) : Flow<PassiveTrackingRefresher?> {

        override suspend fun collect(collector: FlowCollector<PassiveTrackingRefresher?>) {
            source.collect(PassiveTrackingStateCollector(collector, widgetProvider, stateProvider))
        }

        private class PassiveTrackingStateCollector(
            private val collector: FlowCollector<PassiveTrackingRefresher?>,
            private val widgetProvider: PassiveTrackingWidgetProvider,
            private val stateProvider: WidgetStateQuery
        ) : FlowCollector<FeaturesResponse.Features> {
            /**
             * Features without passive tracking emit null instead of being skipped. Every other
             * emission builds a fresh refresher.
             */
            override suspend fun emit(value: FeaturesResponse.Features) {
                collector.emit(
                    if (value.passiveTracking != null) PassiveTrackingRefresher(
                        widgetProvider,
                        stateProvider
                    ) else null
                )
            }
        }
    }

    private class PassiveTrackingRefresher(
        widgetProvider: PassiveTrackingWidgetProvider,
        stateProvider: WidgetStateQuery
    ) : WidgetDataProvider {

        /**
         * Requires currentState to be non-null, otherwise building the refresher throws. Whenever
         * the weight or the boost map changes, the previous query flow is cancelled and getState
         * is called with the new pair. For example, weight 2 with null boosts queries getState(2,
         * null).
         */
        private val refreshFlow = combine(
            widgetProvider.weightConfigurationProvider.defaultState,
            widgetProvider.weightConfigurationProvider.currentState!!
        ) { weight: Int, weights: Map<String, Int>? ->
            weight to weights
        }.flatMapLatest { pair ->
            stateProvider.getState(pair.first, pair.second)
        }

        override val widgetData: Flow<WeightedWidgetState?>
            get() = refreshFlow

        override suspend fun refresh() {
        }

    }
}
