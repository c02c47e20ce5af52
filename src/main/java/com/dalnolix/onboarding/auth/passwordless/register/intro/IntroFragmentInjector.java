package com.dalnolix.onboarding.auth.passwordless.register.intro;

/** Injects the dependencies of an {@link IntroFragment}. */
public interface IntroFragmentInjector {
  /**
   * Called from Hilt_IntroFragment.injectFragment, which the injected flag limits to one call.
   */
  void injectIntroFragment(IntroFragment introFragment);
}
