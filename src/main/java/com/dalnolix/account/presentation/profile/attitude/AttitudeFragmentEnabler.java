/*
 * isEnabled always returns true; the abstract class cannot be instantiated.
 */
package com.dalnolix.account.presentation.profile.attitude;

public abstract class AttitudeFragmentEnabler {

    public static boolean isEnabled() {
        return true;
    }
}
