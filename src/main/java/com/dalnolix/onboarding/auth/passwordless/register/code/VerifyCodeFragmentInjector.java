/*
 * Declares the injection entry point that VerifyCodeFragmentBase calls on its generated component.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code;

public interface VerifyCodeFragmentInjector {
  void injectVerifyCodeRegistrationFragment(VerifyCodeRegistrationFragment fragment);
}
