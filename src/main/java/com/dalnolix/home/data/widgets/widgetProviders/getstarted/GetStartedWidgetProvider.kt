/*
 * Publishes the get-started widget as a nullable stream driven by the features repository. Each
 * features response yields a new GetStartedWidget if it has a getStarted entry, or null if it does
 * not. A GetStartedWidget takes weights from weightConfigurationProvider and, for each weight,
 * switches to the WidgetStateQuery state for that weight and the refresher's refresher. refresh()
 * hands off to GetStartedRefresher.refreshWidgets.
 */
package com.dalnolix.home.data.widgets.widgetProviders.getstarted

import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.home.data.widgets.widgetProviders.WidgetDataProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetRefreshers.GetStartedRefresher
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest

class GetStartedWidgetProvider(
    val weightConfigurationProvider: WidgetStateProvider,
    private val featuresRepository: FeaturesRepository,
    getStartedStateProvider: WidgetStateQuery,
    getStartedWidgetRefresher: GetStartedRefresher
): WidgetProvider {
    /**
     * Handing over this during construction only stores the reference; the provider's
     * weightConfigurationProvider is read later, when a GetStartedWidget is built during
     * collection.
     */
    private val getStartedFlow = GetStartedFeaturesFlow(
        featuresRepository.featuresFlow,
        this,
        getStartedStateProvider,
        getStartedWidgetRefresher
    )
    override val widgetProvider: Flow<WidgetDataProvider?>
        get() = getStartedFlow

    class GetStartedWidget(
        private val widgetProvider: GetStartedWidgetProvider,
        private val stateQuery: WidgetStateQuery,
        private val refresher: GetStartedRefresher
    ): WidgetDataProvider {
        /**
         * flatMapLatest drops the state stream for an older weight as soon as a newer weight is
         * emitted, so collectors only see state for the latest weight.
         */
        override val widgetData = widgetProvider.weightConfigurationProvider.defaultState.flatMapLatest {
            stateQuery.getState(it, null, refresher.refresher)
        }

        /**
         * Refreshing goes through the shared GetStartedRefresher rather than this widget's own
         * state, so it reaches whatever that refresher drives.
         */
        override suspend fun refresh() {
            refresher.refreshWidgets()
        }
    }

    // Emits a get-started widget while the get-started feature is present, otherwise null
    class GetStartedFeaturesFlow(
        private val flow: Flow<FeaturesResponse.Features>,
        private val widgetProvider: GetStartedWidgetProvider,
        private val stateQuery: WidgetStateQuery,
        private val refresher: GetStartedRefresher
    ) : Flow<GetStartedWidget?> {
        override suspend fun collect(collector: FlowCollector<GetStartedWidget?>) {
            flow.collect(GetStartedFeaturesCollector(collector, widgetProvider, stateQuery, refresher))
        }

        class GetStartedFeaturesCollector(
            private val collector: FlowCollector<GetStartedWidget?>,
            private val widgetProvider: GetStartedWidgetProvider,
            private val stateQuery: WidgetStateQuery,
            private val refresher: GetStartedRefresher
        ) : FlowCollector<FeaturesResponse.Features> {
            override suspend fun emit(value: FeaturesResponse.Features) {
                // The result depends only on whether getStarted is present, and a new widget is
                // built on every features emission, even when the previous emission already had
                // one.
                collector.emit(if (value.getStarted != null) GetStartedWidget(widgetProvider, stateQuery, refresher) else null)
            }
        }
    }
}
