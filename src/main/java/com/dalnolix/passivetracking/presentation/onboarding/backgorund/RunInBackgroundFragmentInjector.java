/*
 * Callback the generated component implements to inject a RunInBackgroundFragment instance.
 */
package com.dalnolix.passivetracking.presentation.onboarding.backgorund;

public interface RunInBackgroundFragmentInjector {
  void injectRunInBackgroundFragment(RunInBackgroundFragment runInBackgroundFragment);
}
