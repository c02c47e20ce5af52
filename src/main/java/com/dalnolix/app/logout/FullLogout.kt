/*
 * Logs the user out in the application-wide scope. It reads the session token, clears local
 * session state, then starts the initial screen and calls the notification repository with the old
 * token in two concurrent child coroutines. Failures are logged rather than rethrown, while
 * cancellation still propagates.
 */
package com.dalnolix.app.logout

import com.dalnolix.auth.domain.UserSession
import com.dalnolix.notifications.NotificationRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FullLogout(
    private val sessionCleaner: SessionCleaner,
    private val applicationScope: CoroutineScope,
    private val userSession: UserSession,
    private val subscriptionService: NotificationRepository,
    private val initialFlowLauncher: InitialFlowLauncher,
) : LogoutService {

    override suspend fun logout() {
        // Launched rather than awaited, so logout returns before any clearing is done.
        applicationScope.launch {
            try {
                // Captured before the session is cleared, so the later repository call still has
                // it.
                val sessionToken = userSession.getSessionToken()

                sessionCleaner.clearSession()

                launch { initialFlowLauncher.startInitActivity() }

                launch {
                    try {
                        subscriptionService.findById(sessionToken)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to unsubscribe from push notifications.")
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to logout.")
            }
        }
    }
}
