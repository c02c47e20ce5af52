package com.dalnolix.onboarding;

import com.google.android.play.core.appupdate.b_2;
import com.dalnolix.notifications.NotificationFetcher;

import t.a_2;

public abstract class OnboardingInjector implements a_2 {

    /**
     * Each setter writes an OnboardingActivity field directly, so those fields cannot be private.
     */
    public static void injectUser(OnboardingActivity instance, b_2 appUpdateManager) {
        instance.appUpdateManager = appUpdateManager;
    }

    public static void injectNotifier(OnboardingActivity instance, NotificationFetcher notificationChannelsManager) {
        instance.notificationChannelsManager = notificationChannelsManager;
    }

}
