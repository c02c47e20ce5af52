/*
 * Static setters that copy an injected RegistrationFlowNavigator into the fragment's
 * directionProvider and a SignUpAnalyticsTracker into eventsTracker. Both write the fields
 * directly, which therefore must be package-visible, and accept null without checks.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input;

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator;
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker;

import dagger.MembersInjector;

public abstract class InputFragmentInjections implements MembersInjector {
  public static void injectRegisterDependency(InputFragment testapp_BaseFragment,
      RegistrationFlowNavigator navigator) {
    testapp_BaseFragment.directionProvider = navigator;
  }

  public static void injectViewModelDependency(InputFragment testapp_BaseFragment,
      SignUpAnalyticsTracker tracker) {
    testapp_BaseFragment.eventsTracker = tracker;
  }
}
