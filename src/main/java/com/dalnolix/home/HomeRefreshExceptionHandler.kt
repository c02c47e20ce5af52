/*
 * Logs exceptions from failed home refresh coroutines as errors.
 */
package com.dalnolix.home

import com.dalnolix.app.extensions.rethrowIfCancellation
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class HomeRefreshExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The cancellation check runs first, so the log call is reached only by exceptions that it
        // lets through.
        exception.rethrowIfCancellation()
        Timber.e(exception, "Refreshing home screen failed.")
    }
}
