package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown;

/**
 * Injects the dependencies of a {@link DropdownSelectFragment}.
 */
public interface DropdownSelectFragmentInjector {
  /**
   * Called from Hilt_DropdownSelectFragment.injectFragment, which the injected flag limits to one
   * call.
   */
  void injectDropdownSelectFragment(DropdownSelectFragment dropdownSelectFragment);
}
