/*
 * Static setters that write an AppConfig into a ShareReceiver's appComponent field and a
 * ShareEventTracker into its shareEventTracker field, with no checks.
 */
package com.dalnolix.refer.presentation;

import com.dalnolix.app.AppConfig;

public abstract class ShareReceiverFieldInjector implements dagger.MembersInjector {

    public static void injectAppComponent(ShareReceiver shareReceiver, AppConfig appConfig) {
        shareReceiver.appComponent = appConfig;
    }

    public static void injectShareEventTracker(ShareReceiver shareReceiver, ShareEventTracker shareEventTracker) {
        shareReceiver.shareEventTracker = shareEventTracker;
    }
}
