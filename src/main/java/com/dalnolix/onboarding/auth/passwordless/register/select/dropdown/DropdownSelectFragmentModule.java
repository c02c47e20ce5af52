/*
 * Exposes a single flag: isEnabled unconditionally returns true.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown;

public abstract class DropdownSelectFragmentModule {
  public static boolean isEnabled() {
    return true;
  }
}
