/*
 * Static setter that stores a CongratsEventsTracker in a CongratsFragment's eventsTracker field
 * during injection.
 */
package com.dalnolix.passivetracking.presentation.onboarding.congrats;

public abstract class CongratsFragmentMembersInjector implements dagger.MembersInjector {
    public static void injectViewModel(
            CongratsFragment instance, CongratsEventsTracker viewModel) {
        instance.eventsTracker = viewModel;
    }
}
