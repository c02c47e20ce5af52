/*
 * Asks the AppModule to wrap a FirebaseAnalytics instance in an AnalyticsTracker; a null result
 * throws instead of being returned.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnolix.analytics.AnalyticsTracker;

public abstract class AnalyticsModule {
    public static AnalyticsTracker provideAnalytics(AppModule appModule, FirebaseAnalytics firebaseAnalytics) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFirebaseAnalyticsTracker(firebaseAnalytics));
    }
}
