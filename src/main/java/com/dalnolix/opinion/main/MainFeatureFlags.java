/*
 * Flag check that always returns true and takes no input.
 */
package com.dalnolix.opinion.main;

public abstract class MainFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
