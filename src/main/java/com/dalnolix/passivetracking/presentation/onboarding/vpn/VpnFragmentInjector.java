package com.dalnolix.passivetracking.presentation.onboarding.vpn;

/**
 * The object returned by generatedComponent() is cast to this, and inject receives the fragment as a VPNFragment.
 */
public interface VpnFragmentInjector{
    void inject(VPNFragment vPNFragment);
}
