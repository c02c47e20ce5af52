package com.dalnolix.app;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import com.dalnolix.analytics.AnalyticsTracker;

public abstract class AnalyticsTrackerProvider implements G.b_2 {
    /**
     * Tracker built by AppModule from the context and the AppsFlyer instance.
     */
    public static AnalyticsTracker provideAnalyticsTracker(AppModule appModule, Context context, AppsFlyerLib appsFlyerLib) {
        return (AnalyticsTracker) G.e_2.f(appModule.provideAnalyticsTracker(context, appsFlyerLib));
    }
}
