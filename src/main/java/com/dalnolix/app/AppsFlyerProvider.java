package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.appsflyer.AppsFlyerLib;

/**
 * Supplies AppsFlyerLib from AppModule.provideAppsFlyer; checkNotNullFromProvides rejects a null
 * result.
 */
public abstract class AppsFlyerProvider {
    public static AppsFlyerLib provideAppsFlyer(AppModule appModule) {
        return (AppsFlyerLib) Preconditions.checkNotNullFromProvides(appModule.provideAppsFlyer());
    }
}
