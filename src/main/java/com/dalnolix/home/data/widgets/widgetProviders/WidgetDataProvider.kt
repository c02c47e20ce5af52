/*
 * A home card's data source: refresh reloads it, and widgetData emits the card's weighted state or
 * null.
 */
package com.dalnolix.home.data.widgets.widgetProviders

import com.dalnolix.home.data.widgets.widgetStateProviders.WeightedWidgetState
import kotlinx.coroutines.flow.Flow

interface WidgetDataProvider {
    suspend fun refresh()
    val widgetData: Flow<WeightedWidgetState?>
}
