/*
 * Builds the notification toggles for a settings screen and keeps them in one shared state flow.
 * observeFeatures rebuilds the list on each features emission from the visible notifications, the
 * map returned by clearAll and the system channel state, then streams that state. refresh rebuilds
 * the same list on demand. saveSubscription changes one item at once, marks it loading until
 * updateSetting returns, and restores it if the call throws. The config field is shared by these
 * paths, and publishItems reads it only after one of them has set it.
 */
package com.dalnolix.account.presentation.settings

import androidx.annotation.StringRes
import com.dalnolix.AppStrings
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.Notification
import com.dalnolix.notifications.NotificationChannelChecker
import com.dalnolix.notifications.toChannelId
import com.dalnolix.notifications.NotificationRepository
import timber.log.Timber
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class NotificationSettingsViewModel(
    private val featureRepository: FeaturesRepository,
    private val subscriptionService: NotificationRepository,
    private val systemNotificationsState: NotificationChannelChecker
) {
    /**
     * Set by observeFeatures or refresh; reading it earlier throws, which is why publishItems
     * checks isInitialized.
     */
    private lateinit var config: Map<String, Boolean>
    /**
     * Every path edits this list, and observeFeatures streams it, so item changes reach the UI
     * without a new features emission.
     */
    private val state = MutableStateFlow<List<SettingsUiState.Success.NotificationItem>>(emptyList())

    @StringRes
    private fun getTitleResIdForNotification(notification: Notification): Int {
        // Only four ids are handled; any other throws, and inside observeFeatures that ends in the
        // catch with NotificationsUnavailable.
        return when (notification.id) {
            "direct_survey_available" -> AppStrings.notificationDirectSurveys
            "daily_survey_available" -> AppStrings.notificationDailySurveys
            "daily_results_available" -> AppStrings.notificationDailyResults
            "paid_survey_available" -> AppStrings.notificationPaidSurveys
            else -> error("Not supported settings key ${notification.id}")
        }
    }


    /**
     * The result is the item id and the key used in config and updateSetting, e.g.
     * "daily_survey_available" becomes "live_surveys_enabled".
     */
    private fun settingKey(notification: Notification): String {
        return when (notification.id) {
            "direct_survey_available" -> "direct_surveys_enabled"
            "daily_survey_available" -> "live_surveys_enabled"
            "daily_results_available" -> "live_results_enabled"
            "paid_survey_available" -> "gryphon_surveys_enabled"
            else -> error("Not supported settings key ${notification.id}")
        }
    }

    private fun isSystemNotificationEnabled(channelId: String) = systemNotificationsState.isChannelEnabled(channelId)

    private fun createItems(
        notifications: List<Notification>,
        config: Map<String, Boolean>
    ) = notifications.map { notification ->
        val id = settingKey(notification)
        val channelId = notification.toChannelId()
        // checked needs both flags: a channel disabled in the system shows unchecked even when
        // config holds true, and a key missing from config counts as false.
        val isSystemEnabled = isSystemNotificationEnabled(channelId)
        SettingsUiState.Success.NotificationItem(
            id = id,
            isLoading = false,
            titleResId = getTitleResIdForNotification(notification),
            checked = isSystemEnabled && config[id] == true,
            enabledInSystem = isSystemEnabled
        )
    }

    /**
     * Replaces the matching item whole; if no id matches, the list is unchanged.
     */
    private fun updateItem(item: SettingsUiState.Success.NotificationItem) {
        state.update { old ->
            old.map {
                if (it.id == item.id) {
                    item
                } else it
            }
        }
    }

    /**
     * copy keeps the title and system flag and changes only checked and isLoading.
     */
    private fun setItemState(id: String, checked: Boolean, isLoading: Boolean) {
        state.update { old ->
            old.map {
                if (it.id == id) {
                    it.copy(isLoading = isLoading, checked = checked)
                } else it
            }
        }
    }
    private suspend fun publishItems(notifications: List<Notification>) {
        // Before any config load this does nothing; afterwards it republishes with the last config
        // and the current channel state.
        if (::config.isInitialized) {
            state.emit(createItems(notifications, config))
        }
    }


    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun observeFeatures(): Flow<SettingsUiState.Success.NotificationsUiState> {
        // transformLatest cancels the running block when features change, stopping the old emitAll
        // and fetching config again.
        return featureRepository.featuresFlow.transformLatest<_, SettingsUiState.Success.NotificationsUiState> { features ->
            config = subscriptionService.clearAll()
            val notifications = features.visibleNotifications
            state.emit(createItems(notifications, config))
            emitAll(state.map { SettingsUiState.Success.NotificationsUiState.NotificationsPresent(it) })
        }.catch {
            it.rethrowIfCancellation()
            Timber.e(it, "Failed to get notification ui state")
            emit((SettingsUiState.Success.NotificationsUiState.NotificationsUnavailable))
        }

    }

    suspend fun refresh() {
        val notifications = featureRepository.featuresFlow.first().visibleNotifications
        publishItems(notifications)

        // On failure the items published above stay in place and the error is only logged.
        try {
            config = subscriptionService.clearAll()
            state.emit(createItems(notifications, config))
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to refresh notification settings")
        }
    }

    suspend fun saveSubscription(id: String, enabled: Boolean): Result<Unit> {
        // Taken before the change so a failure can restore it; if the id is unknown this is null
        // and nothing is restored.
        val previousItem = state.value.firstOrNull { it.id == id }

        // Example: enabling "live_results_enabled" first shows checked=true with isLoading=true;
        // on success only isLoading turns false.
        setItemState(id, enabled, true)
        return try {
            subscriptionService.updateSetting(id, enabled)
            setItemState(id, enabled, false)
            Result.success(Unit)
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to save push subscription")
            // Restore the item as it was before the optimistic update
            previousItem?.let(::updateItem)
            Result.failure<Unit>(e)
        }
    }
}
