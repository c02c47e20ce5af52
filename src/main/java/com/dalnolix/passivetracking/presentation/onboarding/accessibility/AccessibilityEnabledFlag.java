/*
 * Feature switch that is hard-wired on: isEnabled always returns true.
 */
package com.dalnolix.passivetracking.presentation.onboarding.accessibility;

public abstract class AccessibilityEnabledFlag {
  public static  boolean isEnabled(){
    return true;
  }
}
