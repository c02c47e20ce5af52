package com.dalnolix.passivetracking.presentation.manage;

/**
 * generatedComponent() must return an object implementing this, or the cast in injectFragment throws
 * ClassCastException.
 */
public interface ManageFragmentInjector {
  void inject(ManageFragment manageFragment);
}
