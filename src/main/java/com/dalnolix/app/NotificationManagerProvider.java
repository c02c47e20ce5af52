package com.dalnolix.app;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public abstract class NotificationManagerProvider implements G.b_2 {
    /**
     * Wraps AppModule.provideNotificationManagerCompat; the result passes through G.e_2.f before
     * the cast.
     */
    public static NotificationManagerCompat provideNotificationManager(AppModule appModule, Context context) {
        return (NotificationManagerCompat) G.e_2.f(appModule.provideNotificationManagerCompat(context));
    }
}
