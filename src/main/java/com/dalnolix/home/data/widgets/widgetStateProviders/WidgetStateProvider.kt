package com.dalnolix.home.data.widgets.widgetStateProviders

import kotlinx.coroutines.flow.Flow

/**
 * A card's weight (defaultState) and its weight boosts (currentState), read from the home weights.
 */
interface WidgetStateProvider {
    /**
     * Null, whatever the provider, unless it reads boosts.
     */
    val currentState: Flow<Map<String, Int>?>?
        get() = null

    val defaultState: Flow<Int>
}
