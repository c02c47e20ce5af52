package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import com.dalnolix.analytics.AnalyticsTracker;

/**
 * Supplies the AnalyticsTracker by passing the context and AppsFlyerLib to
 * AppModule.provideAnalyticsTracker; checkNotNullFromProvides rejects a null result before the
 * cast.
 */
public abstract class AnalyticsTrackerProvider {
    public static AnalyticsTracker provideAnalyticsTracker(AppModule appModule, Context context, AppsFlyerLib appsFlyerLib) {
        return (AnalyticsTracker) Preconditions.checkNotNullFromProvides(appModule.provideAnalyticsTracker(context, appsFlyerLib));
    }
}
