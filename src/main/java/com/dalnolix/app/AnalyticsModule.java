package com.dalnolix.app;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnolix.analytics.AnalyticsTracker;

public abstract class AnalyticsModule implements G.b_2 {
    /**
     * The tracker wraps the FirebaseAnalytics instance passed in, not one appModule creates
     * itself.
     */
    public static AnalyticsTracker provideAnalytics(AppModule appModule, FirebaseAnalytics firebaseAnalytics) {
        return G.e_2.f(appModule.provideFirebaseAnalyticsTracker(firebaseAnalytics));
    }
}
