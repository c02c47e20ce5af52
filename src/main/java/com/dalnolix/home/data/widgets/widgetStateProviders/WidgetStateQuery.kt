/*
 * Builds a flow of weighted card state from a base weight. The boosts map and the refreshing flow
 * are optional and default to null.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders

import kotlinx.coroutines.flow.Flow

interface WidgetStateQuery {
    fun getState(
        weight: Int,
        weightBoost: Map<String, Int>? = null,
        refreshing: Flow<Boolean>? = null,
    ): Flow<WeightedWidgetState>
}
