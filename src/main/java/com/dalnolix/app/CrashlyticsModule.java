/*
 * Returns appModule.provideCrashlytics(), turning a null result into an exception instead of
 * handing it on.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class CrashlyticsModule {
    public static FirebaseCrashlytics provideCrashlytics(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCrashlytics());
    }
}
