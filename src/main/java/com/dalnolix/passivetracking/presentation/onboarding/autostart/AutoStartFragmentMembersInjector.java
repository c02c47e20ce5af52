/*
 * Static setters that copy dependencies straight into AutoStartFragment's non-private fields, one
 * field per method.
 */
package com.dalnolix.passivetracking.presentation.onboarding.autostart;

import com.dalnolix.passivetracking.presentation.settings.SettingsStarter;

public abstract class AutoStartFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectViewModelFactory(AutoStartFragment instance,
      AutoStartEventsTracker viewModelFactory) {
    instance.eventsTracker = viewModelFactory;
  }

  /**
   * Overwrites settingsStarter on each call; the last value passed wins.
   */
  public static void injectSettings(AutoStartFragment instance, SettingsStarter settings) {
    instance.settingsStarter = settings;
  }
}
