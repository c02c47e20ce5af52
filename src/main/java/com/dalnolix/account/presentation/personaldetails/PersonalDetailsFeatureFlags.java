/*
 * Feature switch whose isEnabled() returns true unconditionally.
 */
package com.dalnolix.account.presentation.personaldetails;

public abstract class PersonalDetailsFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
