/*
 * Exposes a single flag: isEnabled unconditionally returns true.
 */
package com.dalnolix.onboarding.auth.passwordless.register.outro;

public abstract class OutroFragmentModule {
  public static boolean isEnabled() {
    return true;
  }
}
