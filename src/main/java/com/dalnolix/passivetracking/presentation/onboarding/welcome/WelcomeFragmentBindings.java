/*
 * bindFragment writes the supplied events tracker straight into the fragment's eventsTracker field
 * without any null check.
 */
package com.dalnolix.passivetracking.presentation.onboarding.welcome;

public abstract class WelcomeFragmentBindings implements dagger.MembersInjector {
    public static void bindFragment(WelcomeFragment fragment, WelcomeEventsTracker eventsTracker) {
        fragment.eventsTracker = eventsTracker;
    }
}
