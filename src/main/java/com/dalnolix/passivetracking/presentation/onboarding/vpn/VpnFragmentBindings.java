/*
 * bindFragment stores the given events tracker directly in the fragment's eventsTracker field,
 * with no null check.
 */
package com.dalnolix.passivetracking.presentation.onboarding.vpn;

public abstract class VpnFragmentBindings implements dagger.MembersInjector {
    public static void bindFragment(VPNFragment fragment, VpnEventsTracker eventsTracker) {
        fragment.eventsTracker = eventsTracker;
    }
}
