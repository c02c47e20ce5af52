package com.dalnolix.notifications

import androidx.core.app.NotificationManagerCompat

/**
 * Posts the usage monitor's notifications with the app's factory and manager. The app holds one
 * from its start (YGApplication.notificationsRegistry).
 */
class UsageMonitorNotifier(
    private val notificationFactory: NotificationFactory,
    private val notificationManager: NotificationManagerCompat,
)
