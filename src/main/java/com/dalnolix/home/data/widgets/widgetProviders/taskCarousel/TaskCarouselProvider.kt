/*
 * Turns the app's feature flags into a task carousel widget: collecting widgetProvider collects
 * the features flow and emits one value for each features update. That value is a new
 * TaskCarouselItem when at least one of four features is non-null, and null otherwise. Each item's
 * widgetData follows stateProvider's default state and, for every new state, switches to the state
 * flow that TaskCarouselWidgetStateProvider returns for it together with the refresher's
 * refreshing value. Calling refresh on an item hands the work to the shared TaskCarouselRefresher.
 */
package com.dalnolix.home.data.widgets.widgetProviders.taskCarousel

import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.home.data.widgets.widgetProviders.WidgetDataProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetRefreshers.TaskCarouselRefresher
import com.dalnolix.home.data.widgets.widgetStateProviders.TaskCarouselWidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class TaskCarouselProvider(
    private val weightConfigurationProvider: WidgetStateProvider,
    featuresRepository: FeaturesRepository,
    taskCarouselWidgetStateProvider: TaskCarouselWidgetStateProvider,
    taskCarouselRefresher: TaskCarouselRefresher,
) : WidgetProvider {

    /**
     * Built once, with this instance passed in so every item can reach stateProvider; the flow is
     * cold, so the features flow is only collected when someone collects widgetProvider.
     */
    private val taskCarouselFlow =
        TaskCarouselFlow(
            featuresFlow = featuresRepository.featuresFlow,
            provider = this,
            widgetStateProvider = taskCarouselWidgetStateProvider,
            refresher = taskCarouselRefresher,
        )

    override val widgetProvider: Flow<WidgetDataProvider?>
        get() = taskCarouselFlow

    val stateProvider: WidgetStateProvider
        get() = weightConfigurationProvider

    private class TaskCarouselFlow(
        private val featuresFlow: Flow<FeaturesResponse.Features>,
        private val provider: TaskCarouselProvider,
        private val widgetStateProvider: TaskCarouselWidgetStateProvider,
        private val refresher: TaskCarouselRefresher,
    ) : Flow<TaskCarouselItem?> {
        /**
         * Each collection makes a fresh FeaturesCollector and suspends as long as featuresFlow
         * keeps emitting, so every features value leads to exactly one downstream emission.
         */
        override suspend fun collect(collector: FlowCollector<TaskCarouselItem?>) {
            val features =
                FeaturesCollector(
                    collector = collector,
                    provider = provider,
                    widgetStateProvider = widgetStateProvider,
                    refresher = refresher,
                )
            featuresFlow.collect(features)
        }

        private class FeaturesCollector(
            private val collector: FlowCollector<TaskCarouselItem?>,
            private val provider: TaskCarouselProvider,
            private val widgetStateProvider: TaskCarouselWidgetStateProvider,
            private val refresher: TaskCarouselRefresher,
        ) : FlowCollector<FeaturesResponse.Features> {
            /**
             * For example, features with only chat set yield an item, while features with all four
             * fields null yield null and hide the carousel; a new item instance is emitted even
             * when the previous one was identical.
             */
            override suspend fun emit(value: FeaturesResponse.Features) {
                // The carousel is offered when at least one of these features is present.
                val shouldShowCarousel =
                    listOf(
                        value.paidSurvey,
                        value.directV2,
                        value.referFriend,
                        value.chat,
                    ).any { it != null }
                collector.emit(
                    if (shouldShowCarousel) {
                        TaskCarouselItem(
                            provider = provider,
                            widgetStateProvider = widgetStateProvider,
                            refresher = refresher,
                        )
                    } else null,
                )
            }
        }
    }

    /**
     * The internal constructor keeps creation inside the module, where FeaturesCollector builds
     * one per qualifying features update.
     */
    class TaskCarouselItem internal constructor(
        provider: TaskCarouselProvider,
        widgetStateProvider: TaskCarouselWidgetStateProvider,
        private val refresher: TaskCarouselRefresher,
    ) : WidgetDataProvider {
        /**
         * transformLatest cancels the inner getState flow whenever defaultState emits again: if
         * the state goes from A to B, values from A's flow stop and only B's flow is forwarded.
         */
        private val stateFlow =
            provider.stateProvider.defaultState.transformLatest { state ->
                emitAll(
                    widgetStateProvider.getState(
                        weight = state,
                        refreshing = refresher.refresher,
                    ),
                )
            }

        override val widgetData = stateFlow
        /**
         * Refreshing goes through the same refresher whose refreshing value is passed into
         * getState, so every item created by this provider shares it.
         */
        override suspend fun refresh() {
            refresher.refreshWidgets()
        }
    }
}
