/*
 * Stops the SDK when no user session exists; any Exception from the session check or the stop is
 * logged and not rethrown to the caller.
 */
package com.dalnolix.passivetracking.domain

import com.dalnolix.auth.domain.SessionChecker
import timber.log.Timber

class LogoutDeactivator(
    private val isUserLoggedInChecker: SessionChecker,
    private val passiveTrackingController: PassiveTrackingController,
) {

    suspend fun deactivateIfLoggedOut() {
        try {
            if (!isUserLoggedInChecker.hasUserSession()) {
                passiveTrackingController.deactivate()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to deactive passive tracking")
        }
    }
}
