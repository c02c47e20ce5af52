/*
 * Constant switch: isEnabled ignores all state and always answers true.
 */
package com.dalnolix.passivetracking.presentation.onboarding.backgorund;

public abstract class RunInBackgroundEnabledFlag {
  public static  boolean isEnabled(){
    return true;
  }
}
