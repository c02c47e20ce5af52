/*
 * isEnabled returns true on every call, with no stored state.
 */
package com.dalnolix.passivetracking.presentation.manage;

public abstract class ManageFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
