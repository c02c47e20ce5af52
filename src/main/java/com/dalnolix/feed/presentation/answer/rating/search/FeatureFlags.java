/*
 * Holds one static check that unconditionally returns true.
 */
package com.dalnolix.feed.presentation.answer.rating.search;

public abstract class FeatureFlags {
    public static boolean isAlwaysEnabled() {
        return true;
    }
}
