package com.dalnolix.passivetracking.presentation.onboarding;

/**
 * generatedComponent() must return an object implementing this, or the cast in injectFragment throws
 * ClassCastException.
 */
public interface PlaceholderFragmentInjector {
  void inject(PlaceholderFragment placeholderFragment);
}
