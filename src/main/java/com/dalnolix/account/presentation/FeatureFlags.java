/*
 * Feature switch whose isEnabled() returns true unconditionally.
 */
package com.dalnolix.account.presentation;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
