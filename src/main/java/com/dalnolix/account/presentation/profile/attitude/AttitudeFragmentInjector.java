/*
 * Component contract that Hilt_AttitudeFragment casts to before injecting an AttitudesFragment.
 */
package com.dalnolix.account.presentation.profile.attitude;

public interface AttitudeFragmentInjector {
  void inject(AttitudesFragment fragment);

}
