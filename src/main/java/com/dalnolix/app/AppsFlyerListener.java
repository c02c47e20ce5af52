package com.dalnolix.app;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * Success callbacks ignore their data; only failures are reported, through P0.a_2.c.
 */
public final class AppsFlyerListener implements AppsFlyerConversionListener {
    @Override // com.appsflyer.AppsFlyerConversionListener
    public void onConversionDataSuccess(Map map) {
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public void onAppOpenAttribution(Map map) {
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public void onConversionDataFail(String errorMessage) {
        // The prefix tells this failure apart from attribution failures in the same output.
        P0.a_2.c("Conversion data failure: " + errorMessage);
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public void onAttributionFailure(String errorMessage) {
        P0.a_2.c("App attribution failure: " + errorMessage);
    }
}
