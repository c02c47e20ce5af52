/*
 * Refreshes user data on the IO dispatcher. It fetches the onboarding status, saves it as the
 * current user, and passes its personId to crash reporting, analytics and attribution tracking.
 */
package com.dalnolix.user.domain

import timber.log.Timber
import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.app.AppsFlyerTracker
import com.dalnolix.app.CrashlyticsUserId
import com.dalnolix.app.extensions.onFailure
import com.dalnolix.user.data.UserService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RefreshUserDataUseCase(
    private val userService: UserService,
    private val currentUserRepository: CurrentUserRepository,
    private val eventsProcessor: AnalyticsTracker,
    private val crashlyticsUserId: CrashlyticsUserId,
    private val appsFlyerUserId: AppsFlyerTracker,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun refreshUserData() = withContext(ioDispatcher) {
        runCatching {
                userService.getOnboardingStatus().run {
                    currentUserRepository.saveUser(this)
                    // The steps run in order, so if saving throws, none of the trackers get the
                    // personId.
                    crashlyticsUserId.setCustomerId(this.personId)
                    eventsProcessor.logEvent(this.personId)
                    appsFlyerUserId.setCustomerId(this.personId)
                }
            }
            .onFailure { e ->
                Timber.e(e, "User data refresh failed")
                // The exception is rethrown after logging, so callers still see the failure.
                throw e
            }
    }
}
