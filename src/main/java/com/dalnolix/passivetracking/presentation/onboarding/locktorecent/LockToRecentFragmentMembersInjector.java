/*
 * Static setter that stores an OnboardingEventsTracker in a LockToRecentFragment's eventsTracker
 * field during injection.
 */
package com.dalnolix.passivetracking.presentation.onboarding.locktorecent;

public abstract class LockToRecentFragmentMembersInjector implements dagger.MembersInjector {
    public static void injectViewModel(
            LockToRecentFragment instance, OnboardingEventsTracker viewModel) {
        instance.eventsTracker = viewModel;
    }
}
