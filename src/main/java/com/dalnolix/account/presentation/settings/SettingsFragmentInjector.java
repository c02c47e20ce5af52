/*
 * Component contract that Hilt_SettingsFragment casts to before injecting a SettingsFragment.
 */
package com.dalnolix.account.presentation.settings;

public interface SettingsFragmentInjector {
  void inject(SettingsFragment fragment);

}
