/*
 * Member-injection helper that writes the given EventsTracker into the fragment's field.
 */
package com.dalnolix.passivetracking.presentation.deactivate;

public abstract class DeactivateFragmentModule implements dagger.MembersInjector {
   public static void setFragmentState(DeactivateFragment instance, EventsTracker eventsTracker) {
      instance.eventsTracker = eventsTracker;
   }
}
