/*
 * Static setters that store injected values directly in the fragment's fields: injectRegister
 * assigns the navigator to directionProvider and injectNavigator assigns the tracker to
 * eventsTracker, with no null check at all.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown;

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator;
import com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker;

public abstract class DropdownSelectFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectRegister(DropdownSelectFragment fragment, RegistrationFlowNavigator directionProvider) {
    fragment.directionProvider = directionProvider;
  }

  public static void injectNavigator(DropdownSelectFragment fragment, SignUpAnalyticsTracker eventsTracker) {
    fragment.eventsTracker = eventsTracker;
  }
}
