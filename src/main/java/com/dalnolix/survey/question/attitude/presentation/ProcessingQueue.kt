/*
 * Runs keyed observables one at a time in insertion order and forwards their items to one
 * BehaviorSubject. An enqueue on an idle queue fires drainTrigger, whose concatMap takes the
 * oldest pending entry. Each completion fires it again while entries remain. The map and the
 * processing flag are changed under lock.
 */
package com.dalnolix.survey.question.attitude.presentation

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ProcessingQueue {

    @Volatile
    private var processing = false
    private val requestSubject = BehaviorSubject.create<Any>()
    private val requestStream: Observable<Any> = requestSubject

    private val pendingRequests = mutableMapOf<Any?, Observable<Any>>()

    private val drainTrigger: Subject<Unit> = PublishSubject.create()
    private val subscription: Disposable =
        drainTrigger
            .doOnNext { startProcessing(it) }
            .concatMap { takeNextPending(it) }
            .subscribe(
                { emitResult(it) },
                { emitError(it) },
            )
    private val lock = Any()

    private fun startProcessing(it: Unit) {
        processing = true
    }

    private fun takeNextPending(it: Unit): ObservableSource<Any> {
        return synchronized(lock) {
            val nextEntry = pendingRequests.entries.iterator().next()
            pendingRequests.remove(nextEntry.key)
            return@synchronized nextEntry.value.doOnComplete { onRequestDone() }
        }
    }

    /**
     * An error terminates both the concatMap chain and requestSubject, so later triggers run
     * nothing.
     */
    private fun emitError(error: Throwable) {
        requestSubject.onError(error)
        processing = false
    }

    private fun emitResult(it: Any) {
        requestSubject.onNext(it)
    }

    private fun onRequestDone() {
        // Each completed request starts the next pending request, until the map is empty.
        val hasNext = synchronized(lock) {
            // Done under the same lock as enqueue, so an enqueue that arrives right after sees
            // processing false and starts the drain itself.
            processing = !pendingRequests.isEmpty()
            processing
        }
        if (hasNext) {
            drainTrigger.onNext(Unit)
        }
    }

    fun enqueue(request: Any?, observable: Observable<Any>) {
        // remove duplicated and put at the end
        val wasIdle = synchronized(lock) {
            // Example: enqueuing keys a, b, then a again leaves the order b, a.
            pendingRequests.remove(request)
            pendingRequests[request] = observable
            // Checking idleness and setting processing in one locked step lets only one of two
            // concurrent enqueues start a drain.
            val idle = !processing
            processing = true
            idle
        }
        if (wasIdle) {
            drainTrigger.onNext(Unit)
        }
    }
}
