/*
 * The fields for posting one notification; only the tap intent, contentIntent, may be null.
 */
package com.dalnolix.notifications

import android.app.PendingIntent

interface NotificationData {
    val channelId: String

    val contentIntent: PendingIntent?

    val text: String

    val title: String

    val isSilent: Boolean

    val id: Int

    val icon: Int

    val isDismissible: Boolean
}
