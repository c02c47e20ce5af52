package com.dalnolix.features

import timber.log.Timber

object NotificationFilters {

    fun filterSupported(notifications: List<Notification>): List<Notification> {
        return keepSupported(notifications)
    }

    fun filterNotifications(
        notifications: List<Notification>,
        hideDailyResults: Boolean
    ): List<Notification> {
        return excludeDailyResults(notifications, hideDailyResults)
    }

    /**
     * Keeps only the supported notification types and logs the others.
     */
    private fun keepSupported(notifications: List<Notification>): List<Notification> {
        // those notifications must be shown, others are filtered out as unsupported
        val supported = listOf(
            "daily_survey_available",
            "daily_results_available",
            "paid_survey_available",
            "tracking_running",
            "direct_survey_available"
        )
        // Ids must match exactly. Order is kept, and each dropped item is logged once per call.
        return notifications.filter {
            val isSupported = supported.contains(it.id)
            if (!isSupported) Timber.d("Not supported notification type: ${it.id}")
            isSupported
        }
    }

    /**
     * Drops daily results notifications when [hideDailyResults] is set.
     */
    private fun excludeDailyResults(
        notifications: List<Notification>,
        hideDailyResults: Boolean
    ): List<Notification> {
        return notifications.filter {
            // Only "daily_results_available" is dropped, and only when hideDailyResults is true.
            // Otherwise every item is kept.
            !(hideDailyResults && it.id == "daily_results_available")
        }
    }
}
