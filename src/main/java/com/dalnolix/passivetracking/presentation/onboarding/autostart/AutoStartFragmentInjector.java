package com.dalnolix.passivetracking.presentation.onboarding.autostart;

/**
 * AutoStartFragmentBase casts generatedComponent() to this type and calls it at most once per fragment instance.
 */
public interface AutoStartFragmentInjector {
  void injectAutoStartFragment(AutoStartFragment autoStartFragment);
}
