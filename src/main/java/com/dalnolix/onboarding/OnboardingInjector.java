/*
 * Static setters write injected dependencies straight into OnboardingActivity fields. injectUser
 * stores the AppUpdateManager and injectNotifier stores the NotificationFetcher, so those fields
 * must be visible to this package.
 */
package com.dalnolix.onboarding;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.dalnolix.notifications.NotificationFetcher;

import dagger.MembersInjector;

public abstract class OnboardingInjector implements MembersInjector {

    public static void injectUser(OnboardingActivity instance, AppUpdateManager appUpdateManager) {
        instance.appUpdateManager = appUpdateManager;
    }

    public static void injectNotifier(OnboardingActivity instance, NotificationFetcher notificationChannelsManager) {
        instance.notificationChannelsManager = notificationChannelsManager;
    }

}
