package com.dalnolix.app;

import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import com.dalnolix.notifications.NotificationFetcher;

public abstract class NotificationCenterProvider implements G.b_2 {
    /**
     * Returns AppModule's notification renderer, cast to NotificationFetcher after passing through
     * G.e_2.f.
     */
    public static NotificationFetcher provideNotificationCenter(AppModule appModule, Resources resources, NotificationManagerCompat manager) {
        return (NotificationFetcher) G.e_2.f(appModule.provideNotificationRenderer(resources, manager));
    }
}
