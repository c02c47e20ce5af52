/*
 * Registers the usage monitor SDK with the stored panelist credentials.
 */
package com.dalnolix.passivetracking.domain

import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.passivetracking.data.PassiveTrackingCredentialsRepository
import timber.log.Timber
import kotlinx.coroutines.flow.first

class UsageMonitorRegistrar(private val credentialsRepository: PassiveTrackingCredentialsRepository) {
    suspend fun register() {
        // Only the first credentials value is read, suspending until one is available; later
        // changes do not register again.
        credentialsRepository.credentialsFlow.first().also {
            Timber.d("Registering with ${it.panelistId}")
            UMSDK.register(it.panelistId, it.password)
        }
    }
}
