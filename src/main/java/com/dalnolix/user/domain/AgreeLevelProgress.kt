/*
 * Clears the insights badge preference only after a settings request to the user service succeeds;
 * any failure is logged rather than thrown.
 */
package com.dalnolix.user.domain

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.user.data.UserService
import timber.log.Timber

class AgreeLevelProgress(
    private val userService: UserService,
    private val dataStoreManager: PreferencesStore
) {
    suspend fun acknowledgeInsights() {
        // The response is discarded, and a failed request leaves the badge flag unchanged.
        runCatching { userService.getSettings() }
            .onSuccess { dataStoreManager.put(PreferenceKeys.displayInsightsBadge, false) }
            .onFailure {
                it.rethrowIfCancellation()
                Timber.e(it, "failed to acknowledge insights")
            }
    }
}
