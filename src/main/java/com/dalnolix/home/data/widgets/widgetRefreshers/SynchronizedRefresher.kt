/*
 * Serializes suspending refresh blocks with one Mutex and publishes whether a block is running
 * through a MutableStateFlow.
 */
package com.dalnolix.home.data.widgets.widgetRefreshers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SynchronizedRefresher {

    /**
     * Created on the first use of withRefreshLock.
     */
    private val mutex by lazy { createMutex() }

    private fun createMutex() = Mutex()

    val runningState = MutableStateFlow(false)

    /** Runs [block] under the shared mutex, with [runningState] true while it runs. */
    suspend fun withRefreshLock(block: suspend () -> Unit) {
        mutex.withLock {
            runningState.value = true
            try {
                block()
            } catch (e: Exception) {
                // Cleared before rethrowing, so a failed or cancelled block leaves the flag false.
                runningState.value = false
                throw e
            }
            runningState.value = false
        }
    }
}
