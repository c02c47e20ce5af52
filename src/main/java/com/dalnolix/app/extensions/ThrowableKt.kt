/*
 * Rethrows the receiver when it is a CancellationException, and otherwise returns null.
 */
package com.dalnolix.app.extensions

import java.util.concurrent.CancellationException

fun Throwable.rethrowIfCancellation(): Nothing? {
    if (this is CancellationException) {
        throw this
    }
    return null
}
