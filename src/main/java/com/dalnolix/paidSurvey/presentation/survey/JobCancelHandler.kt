/*
 * Cancels the wrapped continuation when invoked, even on normal completion, where the cause is
 * null.
 */
package com.dalnolix.paidSurvey.presentation.survey

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletionHandler

internal class JobCancelHandler(private val job: CancellableContinuation<*>) : CompletionHandler {
    override fun invoke(e: Throwable?) {
        job.cancel()
    }
}
