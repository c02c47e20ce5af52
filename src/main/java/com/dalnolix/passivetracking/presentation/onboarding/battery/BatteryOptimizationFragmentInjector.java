package com.dalnolix.passivetracking.presentation.onboarding.battery;

/**
 * Implemented by the object returned from generatedComponent(). The base calls it at most once per instance.
 */
public interface BatteryOptimizationFragmentInjector {
  void injectBatteryOptimizationFragment(BatteryOptimizationFragment batteryOptimizationFragment);
}
