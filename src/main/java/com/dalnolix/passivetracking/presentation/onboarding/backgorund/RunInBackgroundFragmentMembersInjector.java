/*
 * Static injection helpers for RunInBackgroundFragment: each writes its argument directly into one
 * fragment field, eventsTracker or settingsStarter.
 */
package com.dalnolix.passivetracking.presentation.onboarding.backgorund;

import com.dalnolix.passivetracking.presentation.settings.SettingsStarter;

public abstract class RunInBackgroundFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectViewModelFactory(RunInBackgroundFragment instance,
      BackgroundEventsTracker viewModelFactory) {
    instance.eventsTracker = viewModelFactory;
  }

  /**
   * Plain assignment, so repeated calls replace the SettingsStarter held by the fragment.
   */
  public static void injectSettings(RunInBackgroundFragment instance, SettingsStarter settings) {
    instance.settingsStarter = settings;
  }
}
