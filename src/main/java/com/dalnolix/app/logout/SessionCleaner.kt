/*
 * Wipes the per-user state on the IO dispatcher: session, cookies, preferences, database tables,
 * notifications, passive tracking, analytics, tracker user ids and the stored auth value. It then
 * emits a user event. Any failure is logged and rethrown to the caller.
 */
package com.dalnolix.app.logout

import androidx.core.app.NotificationManagerCompat
import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.app.AppsFlyerTracker
import com.dalnolix.app.CrashlyticsUserId
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.app.data.YGDatabase
import com.dalnolix.app.extensions.onFailure
import com.dalnolix.auth.domain.AuthDataStore
import com.dalnolix.auth.domain.CookieSession
import com.dalnolix.auth.domain.UserSession
import com.dalnolix.passivetracking.domain.PassiveTrackingController
import com.dalnolix.suspect.user.data.UserEvent
import com.dalnolix.suspect.user.data.UserEventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class SessionCleaner(
  private val userSession: UserSession,
  private val cookieSession: CookieSession,
  private val database: YGDatabase,
  private val notificationManager: NotificationManagerCompat,
  private val ioDispatcher: CoroutineDispatcher,
  private val passiveTrackingController: PassiveTrackingController,
  private val eventsProcessor: AnalyticsTracker,
  private val crashlyticsUserId: CrashlyticsUserId,
  private val appsFlyerUserId: AppsFlyerTracker,
  private val dataStoreManager: PreferencesStore,
  private val refreshTokenRepository: AuthDataStore,
  private val suspectStateRepository: UserEventBus,
) {
  suspend fun clearSession() =
    withContext(ioDispatcher) {
      // Steps run in order, so an exception stops the remaining ones; for example, a failing
      // database clear leaves notifications, tracking and the user ids untouched.
      runCatching {
        userSession.clearSession()
        cookieSession.clearCookies()
        dataStoreManager.clear()
        database.clearAllTables()
        notificationManager.cancelAll()
        passiveTrackingController.deactivate()
        eventsProcessor.flush()
        crashlyticsUserId.clearUserId()
        appsFlyerUserId.clearUserId()
        refreshTokenRepository.clearStoredValue()
        // Emitted last, after every store above has been cleared, so listeners react only once
        // clearing is done.
        suspectStateRepository.emitEvent(UserEvent.UserLoadedEvent)
      }.onFailure { e ->
        Timber.e(e, "Failed to clear session")
        throw e
      }
    }
}
