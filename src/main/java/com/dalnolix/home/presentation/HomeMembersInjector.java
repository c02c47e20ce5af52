/*
 * Static setters that write each dependency straight into a HomeFragment field, one helper per
 * field, so those fields must be visible within this package. Each call overwrites the field
 * without checking the value, so a second call keeps the last value given. Method names differ
 * from field names: injectNotifications, for instance, sets notificationChannelsManager.
 */
package com.dalnolix.home.presentation;

public abstract class HomeMembersInjector {
    
    public static void injectNotifications(com.dalnolix.home.presentation.HomeFragment instance, com.dalnolix.notifications.NotificationFetcher notificationChannelsManager) {
        instance.notificationChannelsManager = notificationChannelsManager;
    }
    
    public static void injectProgress(com.dalnolix.home.presentation.HomeFragment instance, com.dalnolix.home.presentation.RatioCalculator installProgressCalculator) {
        instance.installProgressCalculator = installProgressCalculator;
    }
    
    public static void injectAnalytics(com.dalnolix.home.presentation.HomeFragment instance, com.dalnolix.home.presentation.composables.analytics.WidgetInteractionTracker homeScreenTracker) {
        instance.homeScreenTracker = homeScreenTracker;
    }
    
    public static void injectRefer(com.dalnolix.home.presentation.HomeFragment instance, com.dalnolix.refer.presentation.ShareLauncher referFriendInteractor) {
        instance.referFriendInteractor = referFriendInteractor;
    }
    
    public HomeMembersInjector() {
        super();
    }
}
