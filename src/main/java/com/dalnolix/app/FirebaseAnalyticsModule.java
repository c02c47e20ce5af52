/*
 * Obtains FirebaseAnalytics for a Context via appModule.provideFirebaseAnalytics, the instance
 * AnalyticsModule takes as input; a null result throws here.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseAnalyticsModule {
    public static FirebaseAnalytics provideFirebaseAnalytics(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFirebaseAnalytics(context));
    }
}
