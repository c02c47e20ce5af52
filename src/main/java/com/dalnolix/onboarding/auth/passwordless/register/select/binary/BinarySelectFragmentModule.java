/*
 * Holds one flag: isEnabled returns true on every call, unconditionally.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.binary;

public abstract class BinarySelectFragmentModule {
  public static boolean isEnabled() {
    return true;
  }
}
