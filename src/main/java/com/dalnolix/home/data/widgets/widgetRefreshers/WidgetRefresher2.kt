/*
 * Pairs a suspending widget refresh with a Boolean StateFlow that always holds a current value.
 */
package com.dalnolix.home.data.widgets.widgetRefreshers

import kotlinx.coroutines.flow.StateFlow

interface WidgetRefresher2 {
    suspend fun refreshWidgets()
    val refresher: StateFlow<Boolean>
}
