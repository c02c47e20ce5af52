/*
 * Static setters used during injection of BatteryOptimizationFragment; each assigns one argument
 * to a fragment field without validation.
 */
package com.dalnolix.passivetracking.presentation.onboarding.battery;

import com.dalnolix.passivetracking.presentation.settings.SettingsStarter;

public abstract class BatteryOptimizationFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectViewModelFactory(BatteryOptimizationFragment instance,
      BatteryOptimizationEventsTracker viewModelFactory) {
    instance.eventsTracker = viewModelFactory;
  }

  /**
   * Replaces settingsStarter with the given instance, null included.
   */
  public static void injectSettings(BatteryOptimizationFragment instance, SettingsStarter settings) {
    instance.settingsStarter = settings;
  }
}
