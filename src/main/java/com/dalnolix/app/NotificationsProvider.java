package com.dalnolix.app;

import androidx.core.app.NotificationManagerCompat;

import com.dalnolix.notifications.NotificationChannelChecker;

public abstract class NotificationsProvider implements G.b_2 {
    public static NotificationChannelChecker provideNotifications(AppModule appModule, AppConfig appConfig, NotificationManagerCompat manager) {
        // Channel checker built from the app config and notification manager via AppModule.
        return (NotificationChannelChecker) G.e_2.f(appModule.provideNotificationController(appConfig, manager));
    }
}
