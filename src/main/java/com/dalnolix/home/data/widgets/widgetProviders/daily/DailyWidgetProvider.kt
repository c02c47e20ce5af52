/*
 * Publishes the daily survey widget only while the features flow carries a daily survey, and null
 * otherwise. Each features emission builds a fresh data source. Its widget data pairs the weight
 * provider's default and current states and queries the widget state for each pair, dropping the
 * previous query when a new pair arrives. Refresh is passed on to the survey status refresher.
 */
package com.dalnolix.home.data.widgets.widgetProviders.daily

import com.dalnolix.features.FeaturesRepository
import com.dalnolix.home.data.widgets.widgetProviders.WidgetDataProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetRefreshers.DailySurveyStatusRefresher
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class DailyWidgetProvider(
    val weightConfigurationProvider: WidgetStateProvider,
    featuresRepository: FeaturesRepository,
    stateProvider: WidgetStateQuery,
    dailyWidgetRefresher: DailySurveyStatusRefresher,
) : WidgetProvider {

    /**
     * A new DailyWidgetUpdate, and so a new combined state flow, is built on every features
     * emission, even when the survey stays present.
     */
    private val flowOfProviders: Flow<WidgetDataProvider?> =
        featuresRepository.featuresFlow.map {
            if (it.dailySurvey != null) {
                DailyWidgetUpdate(this, stateProvider, dailyWidgetRefresher)
            } else
                null
        }

    override val widgetProvider: Flow<WidgetDataProvider?> = flowOfProviders

    private class DailyWidgetUpdate(
        provider: DailyWidgetProvider,
        stateProvider: WidgetStateQuery,
        refresher: DailySurveyStatusRefresher,
    ) : WidgetDataProvider {

        private val refresher = refresher

        // Rebuilds the widget state whenever the goal or the weights change.
        private val stateFlow = provider.weightConfigurationProvider.defaultState.combine(
            provider.weightConfigurationProvider.currentState!!
        ) { goal, state -> goal to state }.flatMapLatest { (goal, state) ->
            stateProvider.getState(goal, state, refresher.refresher)
        }

        /**
         * Calls refreshWidgets; the state query instead receives the refresher's own refresher
         * property.
         */
        override suspend fun refresh() {
            refresher.refreshWidgets()
        }

        override val widgetData = stateFlow

    }

}
