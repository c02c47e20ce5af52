/*
 * Declares the injection method that InputFragmentBase calls on its generated component.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input;

public interface InputFragmentInjector {
  void injectInputFragment(InputFragment fragment);
}
