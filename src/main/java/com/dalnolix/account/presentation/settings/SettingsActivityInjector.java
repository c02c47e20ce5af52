/*
 * Component contract that Hilt_SettingsActivity casts to before injecting a SettingsActivity.
 */
package com.dalnolix.account.presentation.settings;

public interface SettingsActivityInjector {
  void inject(SettingsActivity activity);
}
