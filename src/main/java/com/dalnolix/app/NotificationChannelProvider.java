package com.dalnolix.app;

import androidx.core.app.NotificationManagerCompat;

import com.dalnolix.notifications.NotificationFactory2;
import com.dalnolix.notifications.UsageMonitorNotifier;

public abstract class NotificationChannelProvider implements G.b_2 {
    /**
     * Builds the usage monitor notifier from the factory and manager via
     * provideNotificationPublisher.
     */
    public static UsageMonitorNotifier provideNotificationChannel(AppModule appModule, NotificationFactory2 factory, NotificationManagerCompat manager) {
        return (UsageMonitorNotifier) G.e_2.f(appModule.provideNotificationPublisher(factory, manager));
    }
}
