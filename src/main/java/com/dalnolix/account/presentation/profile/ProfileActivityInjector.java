/*
 * Component contract that Hilt_ProfileActivity casts to before injecting a ProfileActivity.
 */
package com.dalnolix.account.presentation.profile;

public interface ProfileActivityInjector {
  void inject(ProfileActivity activity);
}
