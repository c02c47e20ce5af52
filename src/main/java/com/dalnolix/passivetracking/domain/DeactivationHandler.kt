/*
 * Deactivates the device remotely with the SDK's passive client key, then records the deactivated
 * state and stops the SDK locally.
 */
package com.dalnolix.passivetracking.domain

import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.passivetracking.data.deactivate.DeactivateRepository
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository

class DeactivationHandler(
    private val deactivateService: DeactivateRepository,
    private val controller: PassiveTrackingController,
    private val deactivationStateRepository: DeactivationStateRepository,
) {
    suspend fun deactivate() {
        val passiveClientKey = UMSDK.getPassiveClientKey()
        // If this call throws, the state is not saved and the SDK keeps running.
        deactivateService.deactivateDevice(passiveClientKey)

        deactivationStateRepository.setDeactivated(deactivated = true)
        controller.deactivate()
    }
}
