/*
 * Feature switch fixed to on; isEnabled unconditionally returns true.
 */
package com.dalnolix.passivetracking.presentation.onboarding.battery;

public abstract class BatteryOptimizationEnabledFlag {
  public static  boolean isEnabled(){
    return true;
  }
}
