package com.dalnolix.app;

import dagger.internal.Preconditions;
import androidx.core.app.NotificationManagerCompat;

import com.dalnolix.notifications.NotificationFactory;
import com.dalnolix.notifications.UsageMonitorNotifier;

/**
 * Supplies UsageMonitorNotifier from AppModule.provideNotificationPublisher and passes the
 * NotificationFactory and the NotificationManagerCompat through unchanged. A null result fails
 * checkNotNullFromProvides and never reaches the cast.
 */
public abstract class NotificationChannelProvider {
    public static UsageMonitorNotifier provideNotificationChannel(AppModule appModule, NotificationFactory factory, NotificationManagerCompat manager) {
        return (UsageMonitorNotifier) Preconditions.checkNotNullFromProvides(appModule.provideNotificationPublisher(factory, manager));
    }
}
