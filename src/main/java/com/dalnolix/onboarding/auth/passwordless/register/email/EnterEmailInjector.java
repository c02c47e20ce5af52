/*
 * Declares the injection method that EnterEmailFragmentBase calls on its generated component.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email;

public interface EnterEmailInjector {
  void injectEnterEmailRegistrationFragment(EnterEmailRegistrationFragment fragment);
}
