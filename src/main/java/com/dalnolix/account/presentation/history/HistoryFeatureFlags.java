/*
 * Feature switch whose isEnabled() returns true unconditionally.
 */
package com.dalnolix.account.presentation.history;

public abstract class HistoryFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
