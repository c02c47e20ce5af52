/*
 * Dagger provider that turns the given Resources and NotificationManagerCompat into a
 * NotificationFetcher. The static method holds no state, so each call goes to AppModule again.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import com.dalnolix.notifications.NotificationFetcher;

public abstract class NotificationCenterProvider {
    /**
     * Returns AppModule's notification renderer, cast to NotificationFetcher after passing through
     * Preconditions.checkNotNullFromProvides.
     */
    public static NotificationFetcher provideNotificationCenter(AppModule appModule, Resources resources, NotificationManagerCompat manager) {
        return (NotificationFetcher) Preconditions.checkNotNullFromProvides(appModule.provideNotificationRenderer(resources, manager));
    }
}
