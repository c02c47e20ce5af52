/*
 * Holds one flag: isEnabled returns true on every call, unconditionally.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro;

public abstract class IntroFragmentModule {
  public static boolean isEnabled() {
    return true;
  }
}
