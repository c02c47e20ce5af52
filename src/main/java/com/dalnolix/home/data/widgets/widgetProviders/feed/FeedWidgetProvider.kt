/*
 * Publishes the feed widget as a nullable stream driven by the features repository. Each features
 * response yields a new FeedWidget if it has a feed entry, or null if it does not. A FeedWidget
 * takes weights from weightConfigurationProvider and, for each weight, switches to the state that
 * the WidgetStateQuery returns for that weight and the refresher's refresher. refresh() hands off
 * to FeedRefresher.refreshWidgets.
 */
package com.dalnolix.home.data.widgets.widgetProviders.feed

import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.home.data.widgets.widgetProviders.WidgetDataProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetRefreshers.FeedRefresher
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest

class FeedWidgetProvider(
    val weightConfigurationProvider: WidgetStateProvider,
    featuresRepository: FeaturesRepository,
    feedWidgetStateProvider: WidgetStateQuery,
    feedWidgetRefresher: FeedRefresher
): WidgetProvider {
    /**
     * Passing this while the provider is still being built only stores the reference;
     * weightConfigurationProvider is first read when a FeedWidget is built inside emit, which
     * happens during collection, after construction has finished.
     */
    private val feedFlow = FeedFeaturesFlow(
        featuresRepository.featuresFlow,
        this,
        feedWidgetStateProvider,
        feedWidgetRefresher
    )
    override val widgetProvider: Flow<WidgetDataProvider?>
        get() = feedFlow

    class FeedWidget(
        private val widgetProvider: FeedWidgetProvider,
        private val stateQuery: WidgetStateQuery,
        private val refresher: FeedRefresher
    ): WidgetDataProvider {
        /**
         * flatMapLatest cancels the state stream for the previous weight when a new weight
         * arrives, so only the newest weight's state reaches collectors; for example, weights 1
         * then 3 leave only the state for 3 active.
         */
        override val widgetData = widgetProvider.weightConfigurationProvider.defaultState.flatMapLatest {
            stateQuery.getState(it, null, refresher.refresher)
        }

        override suspend fun refresh() {
            refresher.refreshWidgets()
        }
    }

    // Emits a feed widget while the feed feature is present, otherwise null
    class FeedFeaturesFlow(
        private val flow: Flow<FeaturesResponse.Features>,
        private val widgetProvider: FeedWidgetProvider,
        private val stateQuery: WidgetStateQuery,
        private val refresher: FeedRefresher
    ) : Flow<FeedWidget?> {
        override suspend fun collect(collector: FlowCollector<FeedWidget?>) {
            flow.collect(FeedFeaturesCollector(collector, widgetProvider, stateQuery, refresher))
        }

        class FeedFeaturesCollector(
            private val collector: FlowCollector<FeedWidget?>,
            private val widgetProvider: FeedWidgetProvider,
            private val stateQuery: WidgetStateQuery,
            private val refresher: FeedRefresher
        ) : FlowCollector<FeaturesResponse.Features> {
            override suspend fun emit(value: FeaturesResponse.Features) {
                // A fresh FeedWidget is built on every features emission, even when the previous
                // one already had a feed, so collectors get a new instance with its own widgetData
                // each time.
                collector.emit(if (value.feed != null) FeedWidget(widgetProvider, stateQuery, refresher) else null)
            }
        }
    }
}
