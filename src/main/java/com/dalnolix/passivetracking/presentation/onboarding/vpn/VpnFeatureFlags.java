/*
 * isEnabled takes no input, reads no state and always returns true.
 */
package com.dalnolix.passivetracking.presentation.onboarding.vpn;

public abstract class VpnFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
