/*
 * Starts app-wide work when the process starts. It initialises and starts AppsFlyer, and requests
 * a remote-config fetch and activation. It then launches three coroutines in the injected scope:
 * one fetches notifications, one turns passive tracking off when logged out, and one keeps region
 * analytics properties current.
 */
package com.dalnolix.app

import com.appsflyer.AppsFlyerLib
import com.dalnolix.notifications.NotificationFetcher
import com.dalnolix.notifications.UsageMonitorNotifier
import com.dalnolix.passivetracking.domain.LogoutDeactivator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The application. Hilt_YGApplication injects the fields before this onCreate runs; the names are
 * those YGApplicationMembersInjector writes.
 */
@HiltAndroidApp
class YGApplication : Hilt_YGApplication() {

    lateinit var settings: RegionAnalyticsProperties

    lateinit var secureStore: CoroutineScope

    lateinit var appsFlyer: AppsFlyerLib

    lateinit var notificationCenter: NotificationFetcher

    lateinit var passiveTracking: LogoutDeactivator

    lateinit var remoteConfig: FirebaseRemoteConfig

    lateinit var notificationsRegistry: UsageMonitorNotifier

    override fun onCreate() {
        super.onCreate()
        // init must precede start; start then uses the listener given here.
        appsFlyer.init(APPS_FLYER_DEV_KEY, AppsFlyerListener(), this)
        appsFlyer.start(this)
        // The returned task is not awaited, so fetched values apply only once it completes, not by
        // the time onCreate returns.
        remoteConfig.fetchAndActivate()
        // The three launches run concurrently in the same scope; none waits for another, so their
        // order of completion is not fixed.
        secureStore.launch { notificationCenter.fetchNotifications() }
        secureStore.launch { passiveTracking.deactivateIfLoggedOut() }
        // Sets the analytics user properties for the selected region, again on every change.
        secureStore.launch { settings.observeRegionProperties().collect() }
    }

    private companion object {
        const val APPS_FLYER_DEV_KEY = "dalnolix-appsflyer-dev-key"
    }
}
