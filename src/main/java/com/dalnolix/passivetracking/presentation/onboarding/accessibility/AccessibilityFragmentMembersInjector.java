/*
 * Static helper that stores the given AccessibilityEventsTracker in the fragment's eventsTracker
 * field; a null argument is stored as is.
 */
package com.dalnolix.passivetracking.presentation.onboarding.accessibility;

public abstract class AccessibilityFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectViewModelFactory(AccessibilityFragment instance,
      AccessibilityEventsTracker viewModelFactory) {
    instance.eventsTracker = viewModelFactory;
  }
}
