/*
 * Flag check that always returns true and takes no input.
 */
package com.dalnolix.opinion.details.presentation;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
