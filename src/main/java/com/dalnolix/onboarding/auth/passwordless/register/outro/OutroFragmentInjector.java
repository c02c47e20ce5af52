package com.dalnolix.onboarding.auth.passwordless.register.outro;

/** Injects the dependencies of an {@link OutroFragment}. */
public interface OutroFragmentInjector {
  /**
   * Called from Hilt_OutroFragment.injectFragment, which the injected flag limits to one call.
   */
  void injectOutroFragment(OutroFragment outroFragment);
}
