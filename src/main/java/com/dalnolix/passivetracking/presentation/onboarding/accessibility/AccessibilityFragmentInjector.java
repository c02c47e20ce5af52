package com.dalnolix.passivetracking.presentation.onboarding.accessibility;

/**
 * The fragment bases cast the result of generatedComponent() to this type, so that object must implement it.
 */
public interface AccessibilityFragmentInjector {
  void injectAccessibilityFragment(AccessibilityFragment accessibilityFragment);
}
