package com.dalnolix.app;

public abstract class CrashlyticsModule implements G.b_2 {
    /**
     * Stateless; every call delegates to appModule.provideCrashlytics() with no caching here.
     */
    public static com.google.firebase.crashlytics.g_2 provideCrashlytics(AppModule appModule) {
        return G.e_2.f(appModule.provideCrashlytics());
    }
}
