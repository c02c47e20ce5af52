package com.dalnolix.home.data.widgets.widgetProviders.rewards

import com.dalnolix.home.data.widgets.widgetProviders.WidgetDataProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class RewardsWidgetProvider(
    val weightConfigurationProvider: WidgetStateProvider,
    rewardsWidgetStateProvider: WidgetStateQuery
) : WidgetProvider {
    /**
     * Emits exactly one provider and then completes; updates arrive through its widgetData, where
     * a new weight cancels the rewards query for the previous one.
     */
    private val widgetStates = flowOf(
        object : WidgetDataProvider {
            // Re-queries the rewards state whenever the configured weight changes
            override val widgetData = weightConfigurationProvider
                .defaultState
                .flatMapLatest { weight ->
                    rewardsWidgetStateProvider.getState(weight)
                }

            // Nothing to reload here, because the state follows the weight flow only.
            override suspend fun refresh() = Unit
        }
    )
    override val widgetProvider: Flow<WidgetDataProvider>
        get() = widgetStates
}
