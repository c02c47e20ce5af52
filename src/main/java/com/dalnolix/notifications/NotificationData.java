package com.dalnolix.notifications;

import android.app.PendingIntent;

/**
 * Read-only description of one notification; implementations supply every value.
 */
public interface NotificationData {
    String getChannelId();

    PendingIntent getContentIntent();

    String getText();

    String getTitle();

    boolean isSilent();

    int getId();

    int getIcon();

    boolean isDismissible();
}
