package com.dalnolix.home.data.widgets.widgetProviders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import timber.log.Timber

/**
 * Combines multiple [WidgetProvider] instances into a single [Flow] of
 * [WidgetDataProvider] lists.
 *
 * This provider acts as a central aggregator. It collects the individual widget
 * flows from each of its corresponding [WidgetProvider]s, drops any null
 * entries, and combines the results into a single stream. The
 * [CombinedWidgetFlow] class handles the actual combining logic.
 *
 * @param widgetProviders A list of [WidgetProvider] instances whose widget
 * streams will be combined.
 */
class CombinedWidgetProvider(widgetProviders: List<WidgetProvider>) {

    /**
     * A flow that combines the widget data providers from all provided
     * [WidgetProvider]s. Upstream errors are logged and end the flow.
     */
    val widgetFlow = CombinedWidgetFlow(widgetProviders.map { it.widgetProvider }.toList().toTypedArray())
        .catch {
            // The catch only sees upstream failures. After logging, the flow completes without
            // emitting, so collectors keep the last list they received.
            Timber.e(it, "Failed to provide widget list.")
        }

    /**
     * Implements the combining logic for multiple WidgetDataProvider flows.
     *
     * This class takes an array of individual widget flows, combines them, drops
     * any null entries, and presents the result as a single flow.
     *
     * @property flows An array of individual [Flow]s from each [WidgetProvider].
     */
    private class CombinedWidgetFlow(
        private val flows: Array<Flow<WidgetDataProvider?>>,
    ) : Flow<List<WidgetDataProvider>> {
        override suspend fun collect(collector: FlowCollector<List<WidgetDataProvider>>) {
            // combine waits until every provider flow has emitted at least once, so one silent
            // provider holds back the whole list. After that, any single emission produces a new
            // list.
            combine(*flows) {
                // Disabled widgets arrive as null and are dropped, and the order follows
                // widgetProviders. For example, [chat, null, poll] becomes [chat, poll].
                it.asList().filterNotNull()
            }.collect(collector)
        }
    }
}
