package com.dalnolix.survey.question.attitude.presentation

import Q.r_2
import Q.u_2
import U.c
import q0.a_2
import q0.b_2
import q0.d

class ProcessingQueue {

    @Volatile
    private var processing = false
    private val requestSubject = a_2.x0<Any>()
    private val requestStream: r_2<Any> = requestSubject

    /**
     * mutableMapOf keeps insertion order, so the first entry is always the oldest pending request.
     */
    private val pendingRequests = mutableMapOf<Any?, r_2<Any>>()

    private val drainTrigger: d<Unit> = b_2.x0()
    private val subscription: c =
        drainTrigger
            .C { startProcessing(it) }
            .F { takeNextPending(it) }
            .h0(
                { emitResult(it) },
                { emitError(it) },
            )
    private val lock = Any()

    private fun startProcessing(it: Unit) {
        processing = true
    }

    private fun takeNextPending(it: Unit): u_2<Any> {
        return synchronized(lock) {
            // Expects at least one pending entry. On an empty map, next() throws
            // NoSuchElementException.
            val nextEntry = pendingRequests.entries.iterator().next()
            pendingRequests.remove(nextEntry.key)
            return@synchronized nextEntry.value
        }
    }

    private fun emitError(error: Throwable) {
        requestSubject.onError(error)
        processing = false
    }

    private fun emitResult(it: Any) {
        requestSubject.e(it)
        // Each result starts the next pending request, until the map is empty.
        processing = !pendingRequests.isEmpty()
        if (processing) {
            drainTrigger.e(Unit)
        }
    }

    fun enqueue(request: Any?, observable: r_2<Any>) {
        // remove duplicated and put at the end
        synchronized(lock) {
            // An existing key must be removed first, because reassigning it would keep its old
            // place. Removing it moves a re-enqueued request to the end.
            pendingRequests.remove(request)
            pendingRequests[request] = observable
        }
        if (!processing) {
            drainTrigger.e(Unit)
        }
    }
}
