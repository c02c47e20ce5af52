/*
 * One static setter writes the given ManageEventsTracker straight into the fragment's
 * eventsTracker field.
 */
package com.dalnolix.passivetracking.presentation.manage;

public abstract class ManageFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectFragment(final ManageFragment fragment,
      final ManageEventsTracker eventsTracker) {
    fragment.eventsTracker = eventsTracker;
  }
}
