package com.dalnolix.app;

import com.appsflyer.AppsFlyerLib;

public abstract class AppsFlyerProvider implements G.b_2 {
    public static AppsFlyerLib provideAppsFlyer(AppModule appModule) {
        // The AppsFlyerLib instance comes from AppModule.provideAppsFlyer.
        return (AppsFlyerLib) G.e_2.f(appModule.provideAppsFlyer());
    }
}
