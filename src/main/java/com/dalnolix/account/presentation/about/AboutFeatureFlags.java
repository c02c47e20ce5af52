/*
 * Feature switch whose isEnabled() returns true unconditionally.
 */
package com.dalnolix.account.presentation.about;

public abstract class AboutFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
