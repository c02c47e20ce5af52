/*
 * Refreshes all widgets once: it waits for each provider's flow to emit, turns every non-null
 * provider into a refresh call, then runs those calls concurrently and waits for them. Errors
 * while gathering the calls are logged and skip the refresh; a failing call is logged without
 * stopping the others.
 */
package com.dalnolix.home.data.widgets.widgetRefreshers

import timber.log.Timber
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WidgetRefresher(
    private val widgetProviders: List<WidgetProvider>,
) {
    /**
     * Passed to each launched refresh, so a failure in one child is logged here instead of
     * propagating; cancellation is rethrown rather than logged.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.rethrowIfCancellation()
                Timber.e(exception, "Refreshing widgets failed.")
            }
        }

    suspend fun refreshWidgets() {
        // Waits until every provider has emitted, then takes one refresh function per provider.
        val refreshes = combine(widgetProviders.map { it.widgetProvider }) { providers ->
            providers.toList().filterNotNull().map { provider ->
                suspend { provider.refresh() }
            }
        }
            .catch { e -> Timber.e(e, "Failed to get refresh function") }
            .firstOrNull()

        // Null when gathering failed or the combined flow ended without emitting; nothing is
        // refreshed then.
        if (refreshes != null) {
            // Each refresh runs in its own child so one failure does not cancel the others.
            supervisorScope {
                joinAll(*refreshes.map { refresh ->
                    launch(exceptionHandler) { refresh() }
                }.toTypedArray())
            }
        }
    }
}
