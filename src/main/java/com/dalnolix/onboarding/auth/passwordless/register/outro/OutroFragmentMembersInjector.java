/*
 * Static setters that assign injected values directly to fragment fields: injectRegister puts the
 * navigator into directionProvider and injectNavigator puts the tracker into eventsTracker,
 * without any null check.
 */
package com.dalnolix.onboarding.auth.passwordless.register.outro;

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator;
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker;

public abstract class OutroFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectRegister(OutroFragment fragment, RegistrationFlowNavigator directionProvider) {
    fragment.directionProvider = directionProvider;
  }

  public static void injectNavigator(OutroFragment fragment, SignUpAnalyticsTracker eventsTracker) {
    fragment.eventsTracker = eventsTracker;
  }
}
