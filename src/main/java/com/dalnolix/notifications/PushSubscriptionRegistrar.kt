package com.dalnolix.notifications

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.auth.domain.SessionChecker
import timber.log.Timber

/**
 * Registers this device's push token with the signed-in user's subscription: when the token
 * changes and when home opens. Without a session nothing is sent; a failure is only logged.
 */
class PushSubscriptionRegistrar(
    private val subscriptionService: NotificationRepository,
    private val sessionChecker: SessionChecker,
) {

    suspend fun registerNewToken() = registerIfLoggedIn()

    suspend fun registerIfLoggedIn() {
        if (!sessionChecker.hasUserSession()) return
        try {
            subscriptionService.loadAll()
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to register the push token.")
        }
    }
}
