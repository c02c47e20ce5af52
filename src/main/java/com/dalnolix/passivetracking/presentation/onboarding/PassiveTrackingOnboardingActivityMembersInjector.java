/*
 * Two static setters write a NavOptionsProvider and a ScreensTracker into the activity's
 * navOptionsProvider and screensTracker fields, and neither checks for null.
 */
package com.dalnolix.passivetracking.presentation.onboarding;

public abstract class PassiveTrackingOnboardingActivityMembersInjector implements dagger.MembersInjector {
  public static void injectTracker(
      PassiveTrackingOnboardingActivity instance, NavOptionsProvider tracker) {
    instance.navOptionsProvider = tracker;
  }

  public static void injectUpdater(
      PassiveTrackingOnboardingActivity instance,  ScreensTracker updater) {
    instance.screensTracker = updater;
  }
}
