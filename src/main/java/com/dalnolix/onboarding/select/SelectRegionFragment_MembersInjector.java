/*
 * Static setters that each write one dependency straight into a SelectRegionFragment field, so
 * those fields are not private. The method names do not match their targets: injectUserPreferences
 * sets appConfig and injectSettings sets assetReader.
 */
package com.dalnolix.onboarding.select;

import com.squareup.moshi.Moshi;
import com.dalnolix.app.AppConfig;
import com.dalnolix.app.AssetReader;

public abstract class SelectRegionFragment_MembersInjector implements dagger.MembersInjector {
    public static void injectUserPreferences(SelectRegionFragment selectRegionFragment, AppConfig appConfig) {
        selectRegionFragment.appConfig = appConfig;
    }

    public static void injectMoshi(SelectRegionFragment selectRegionFragment, Moshi moshi) {
        selectRegionFragment.moshi = moshi;
    }

    public static void injectSettings(SelectRegionFragment selectRegionFragment, AssetReader assetReader) {
        selectRegionFragment.assetReader = assetReader;
    }
}
