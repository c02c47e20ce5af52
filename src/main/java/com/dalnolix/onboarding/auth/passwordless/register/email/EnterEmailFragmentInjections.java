/*
 * Static setters that put an injected RegistrationFlowNavigator into the fragment's
 * directionProvider and a SignUpAnalyticsTracker into eventsTracker. The fields are written
 * directly, so they must be package-visible. Null values are stored as given.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email;

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator;
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker;

import dagger.MembersInjector;

public abstract class EnterEmailFragmentInjections implements MembersInjector {
  public static void injectRegisterDependency(
      EnterEmailRegistrationFragment testapp_BaseFragment, RegistrationFlowNavigator navigator) {
    testapp_BaseFragment.directionProvider = navigator;
  }

  public static void injectViewModelDependency(
      EnterEmailRegistrationFragment testapp_BaseFragment, SignUpAnalyticsTracker tracker) {
    testapp_BaseFragment.eventsTracker = tracker;
  }
}
