package com.dalnolix.home.data.widgets.widgetStateProviders

import com.dalnolix.home.data.widgets.widgetProviders.CombinedWidgetProvider
import com.dalnolix.home.presentation.HomeBindings
import com.dalnolix.home.presentation.HomeCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class WidgetStatesFlow(
    widgetListProvider: CombinedWidgetProvider
) {

    /**
     * flatMapLatest cancels the previous combine whenever the provider list changes. combine emits
     * only once every widget flow has emitted, and each emission carries the latest state of all
     * of them.
     */
    val states: Flow<List<HomeCard>> = widgetListProvider
        .widgetFlow
        .flatMapLatest { widgetProviders ->
            combine(widgetProviders.map { it.widgetData }) { widgetStates ->
                widgetStates.toList().filterNotNull()
            }
        }
        .map { valueToFilter ->
            valueToFilter.filter {
                // HomeBindings states are hidden cards and are dropped here. The stable descending
                // sort that follows keeps provider order among equal weights.
                it.state !is HomeBindings
            }
        }
        .map { value ->
            // Sorting in descending order of weight
            value.sortedByDescending { it.weight }
        }
        .map { value ->
            value.map { it.state }
        }
}
