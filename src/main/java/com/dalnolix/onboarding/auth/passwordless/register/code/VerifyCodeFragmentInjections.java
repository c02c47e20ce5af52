/*
 * Static setters that store an injected RegistrationFlowNavigator in the fragment's
 * directionProvider field and a SignUpAnalyticsTracker in eventsTracker. They write the fields
 * directly, so those fields must be visible within this package. Neither setter checks for null.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code;

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator;
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker;

import dagger.MembersInjector;

public abstract class VerifyCodeFragmentInjections implements MembersInjector {
  public static void injectRegisterDependency(
      VerifyCodeRegistrationFragment testapp_BaseFragment,
      RegistrationFlowNavigator navigator) {
    testapp_BaseFragment.directionProvider = navigator;
  }

  public static void injectViewModelDependency(
      VerifyCodeRegistrationFragment testapp_BaseFragment,
      SignUpAnalyticsTracker tracker) {
    testapp_BaseFragment.eventsTracker = tracker;
  }
}
