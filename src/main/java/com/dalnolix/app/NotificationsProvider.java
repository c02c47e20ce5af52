package com.dalnolix.app;

import dagger.internal.Preconditions;
import androidx.core.app.NotificationManagerCompat;

import com.dalnolix.notifications.NotificationChannelChecker;

/**
 * Supplies NotificationChannelChecker from AppModule.provideNotificationController, which receives
 * the AppConfig and the NotificationManagerCompat; checkNotNullFromProvides rejects a null result.
 */
public abstract class NotificationsProvider {
    public static NotificationChannelChecker provideNotifications(AppModule appModule, AppConfig appConfig, NotificationManagerCompat manager) {
        return (NotificationChannelChecker) Preconditions.checkNotNullFromProvides(appModule.provideNotificationController(appConfig, manager));
    }
}
