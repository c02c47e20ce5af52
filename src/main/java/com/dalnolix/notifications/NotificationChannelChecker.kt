package com.dalnolix.notifications

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import com.dalnolix.app.AppConfig

/**
 * Whether the system lets the app post on a channel: notifications on for the app and the
 * channel not switched off (a channel not created yet takes the app's state).
 */
class NotificationChannelChecker(
    private val appConfig: AppConfig,
    private val notificationManager: NotificationManagerCompat,
) {

    fun isChannelEnabled(channelId: String): Boolean =
        notificationManager.areNotificationsEnabled() &&
            notificationManager.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE
}
