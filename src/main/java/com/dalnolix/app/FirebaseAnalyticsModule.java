package com.dalnolix.app;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseAnalyticsModule implements G.b_2 {
    /**
     * Needs a Context; each call asks appModule to build the analytics instance again.
     */
    public static FirebaseAnalytics provideFirebaseAnalytics(AppModule appModule, Context context) {
        return G.e_2.f(appModule.provideFirebaseAnalytics(context));
    }
}
