package com.dalnolix.onboarding.auth.passwordless.register.select.binary;

/**
 * Injects the dependencies of a {@link BinarySelectFragment}.
 */
public interface BinarySelectFragmentInjector {
  /**
   * Called from Hilt_BinarySelectFragment.injectFragment, which the injected flag limits to one
   * call.
   */
  void injectBinarySelectFragment(BinarySelectFragment binarySelectFragment);
}
