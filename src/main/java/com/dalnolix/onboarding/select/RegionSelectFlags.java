/*
 * Static flag holder whose isEnabled returns true unconditionally and reads nothing.
 */
package com.dalnolix.onboarding.select;

public abstract class RegionSelectFlags {

    public static boolean isEnabled() {
        return true;
    }
}
