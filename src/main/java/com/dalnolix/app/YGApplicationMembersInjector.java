/*
 * Static setters that write each injected dependency straight into a YGApplication field, one
 * method for each field. The field names do not always match the injected types: settings gets
 * RegionAnalyticsProperties, secureStore gets a CoroutineScope, passiveTracking gets a
 * LogoutDeactivator and notificationsRegistry gets a UsageMonitorNotifier.
 */
package com.dalnolix.app;

import com.appsflyer.AppsFlyerLib;

import kotlinx.coroutines.CoroutineScope;

import com.dalnolix.notifications.NotificationFetcher;
import com.dalnolix.notifications.UsageMonitorNotifier;
import com.dalnolix.passivetracking.domain.LogoutDeactivator;

public abstract class YGApplicationMembersInjector implements dagger.MembersInjector {
    /**
     * Each setter assigns with no null check, so whatever the caller passes, null included, is
     * stored.
     */
    public static void injectSettings(YGApplication yGApplication, RegionAnalyticsProperties regionAnalyticsProperties) {
        yGApplication.settings = regionAnalyticsProperties;
    }

    public static void injectSecureStore(YGApplication yGApplication, CoroutineScope coroutineScope) {
        yGApplication.secureStore = coroutineScope;
    }

    public static void injectAppsFlyer(YGApplication yGApplication, AppsFlyerLib appsFlyerLib) {
        yGApplication.appsFlyer = appsFlyerLib;
    }

    /**
     * The NotificationFetcher goes into the notificationCenter field, the same type that
     * NotificationCenterProvider returns.
     */
    public static void injectNotificationCenter(YGApplication yGApplication, NotificationFetcher notificationFetcher) {
        yGApplication.notificationCenter = notificationFetcher;
    }

    public static void injectPassiveTracking(YGApplication yGApplication, LogoutDeactivator logoutDeactivator) {
        yGApplication.passiveTracking = logoutDeactivator;
    }

    public static void injectNotificationsRegistry(YGApplication yGApplication, UsageMonitorNotifier usageMonitorNotifier) {
        yGApplication.notificationsRegistry = usageMonitorNotifier;
    }

    public static void injectRemoteConfig(YGApplication yGApplication, com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        yGApplication.remoteConfig = remoteConfig;
    }
}
