/*
 * Starts and stops the SDK on the injected main dispatcher, so either call works from any
 * coroutine.
 */
package com.dalnolix.passivetracking.domain

import com.quavatix.usagemonitor.android.UMSDK
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PassiveTrackingController(
    private val mainDispatcher: CoroutineDispatcher
) {
    suspend fun activate() {
        withContext(mainDispatcher) { UMSDK.activateSDK() }
    }

    suspend fun deactivate() {
        withContext(mainDispatcher) {
            // In any other process deactivate does nothing.
            if (UMSDK.isMainProcess()) UMSDK.deactivateSDK()
        }
    }
}
