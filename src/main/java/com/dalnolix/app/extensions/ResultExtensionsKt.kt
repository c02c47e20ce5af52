package com.dalnolix.app.extensions

import java.util.concurrent.CancellationException

/**
 * Executes the given [block] function on the exception encapsulated by this [Result] instance, if the
 * instance represents a failed result, while rethrowing [CancellationException].
 *
 * Unlike [Result.onFailure], [CancellationException] failures are not passed to [block];
 * they are rethrown instead.
 *
 * @param block A lambda called with the exceptional value of the [Result].
 * @return [Unit] if [block] was called, `null` if this [Result] is a success.
 * @throws CancellationException Rethrows the [CancellationException] that this [Result] encapsulates.
 */
inline fun <T> Result<T>.onFailure(block: (Throwable) -> Unit): Unit? {
    return exceptionOrNull()?.run {
        // Cancellation is rethrown so it is never handled as an ordinary failure. On success this
        // returns null, so callers can chain with ?:.
        if (this is CancellationException) throw this else block(this)
    }
}
