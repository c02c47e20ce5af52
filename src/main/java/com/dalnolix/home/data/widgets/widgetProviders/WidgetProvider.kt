package com.dalnolix.home.data.widgets.widgetProviders

import kotlinx.coroutines.flow.Flow

/**
 * Emits the card's data provider while its feature is on, null while it is off.
 */
interface WidgetProvider {
    val widgetProvider: Flow<WidgetDataProvider?>
}
