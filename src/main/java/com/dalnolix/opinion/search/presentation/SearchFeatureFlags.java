/*
 * Flag check that always returns true and takes no input.
 */
package com.dalnolix.opinion.search.presentation;

public abstract class SearchFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
