/*
 * Feature switch with no condition; isEnabled returns true on every call.
 */
package com.dalnolix.passivetracking.presentation.onboarding.autostart;

public abstract class AutoStartEnabledFlag {
  public static  boolean isEnabled(){
    return true;
  }
}
