/*
 * Dagger provider that gets the NotificationManagerCompat, which other providers here take as a
 * parameter, from AppModule and the given Context.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public abstract class NotificationManagerProvider {
    /**
     * Wraps AppModule.provideNotificationManagerCompat; the result passes through Preconditions.checkNotNullFromProvides before
     * the cast.
     */
    public static NotificationManagerCompat provideNotificationManager(AppModule appModule, Context context) {
        return (NotificationManagerCompat) Preconditions.checkNotNullFromProvides(appModule.provideNotificationManagerCompat(context));
    }
}
