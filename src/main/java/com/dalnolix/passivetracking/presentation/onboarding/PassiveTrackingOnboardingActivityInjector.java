package com.dalnolix.passivetracking.presentation.onboarding;

/**
 * generatedComponent() must return an object implementing this, or the cast in injectActivity throws
 * ClassCastException.
 */
public interface PassiveTrackingOnboardingActivityInjector {
  void inject(PassiveTrackingOnboardingActivity passiveTrackingOnboardingActivity);
}
