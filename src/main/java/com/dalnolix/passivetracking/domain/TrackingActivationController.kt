/*
 * Activates or deactivates passive tracking from the feature configuration.
 */
package com.dalnolix.passivetracking.domain

import com.dalnolix.features.PassiveTracking

class TrackingActivationController(
    private val controller: PassiveTrackingController,
    private val activationChecker: DeactivationStateChecker,
) {

    /**
     * A null feature always deactivates; otherwise tracking is activated only when the checker
     * reports active, and nothing changes when it does not.
     */
    suspend fun startTracking(tracking: PassiveTracking?) {
        if (tracking == null) {
            controller.deactivate()
            return
        }
        if (!activationChecker.isActive()) {
            return
        }
        controller.activate()
    }

}
