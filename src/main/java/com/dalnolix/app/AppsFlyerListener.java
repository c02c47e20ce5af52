/*
 * Conversion listener for the AppsFlyer SDK. Its two failure callbacks log the message from the
 * SDK, with a prefix that names which step failed.
 */
package com.dalnolix.app;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * Success callbacks ignore their data; only failures are reported, through Timber.e.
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
        // The message is joined as it is, so a null message is logged as the text null.
        timber.log.Timber.e("Conversion data failure: " + errorMessage);
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public void onAttributionFailure(String errorMessage) {
        timber.log.Timber.e("App attribution failure: " + errorMessage);
    }
}
