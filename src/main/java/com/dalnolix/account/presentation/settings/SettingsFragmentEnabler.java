/*
 * isEnabled always returns true; the abstract class cannot be instantiated.
 */
package com.dalnolix.account.presentation.settings;

public abstract class SettingsFragmentEnabler {

    public static boolean isEnabled() {
        return true;
    }
}
