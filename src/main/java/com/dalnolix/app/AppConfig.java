package com.dalnolix.app;

/**
 * Build and device settings: base URL, device id, locale, tablet and debug flags, and versions.
 */
public interface AppConfig {
    String getBaseUrl();

    String getDeviceId();

    boolean isTablet();

    String getLocale();

    boolean isDebug();

    int getVersionCode();

    String getAppVersion();
}
