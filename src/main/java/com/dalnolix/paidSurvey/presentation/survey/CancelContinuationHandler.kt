/*
 * Adapts a continuation into a handler that cancels it whatever cause it receives.
 */
package com.dalnolix.paidSurvey.presentation.survey

import kotlinx.coroutines.CancellableContinuation

// Cancels the wrapped continuation when invoked.
class CancelContinuationHandler(private val continuation: CancellableContinuation<*>) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // The cause is dropped, so cancel() is called without one.
        continuation.cancel()
    }
}
