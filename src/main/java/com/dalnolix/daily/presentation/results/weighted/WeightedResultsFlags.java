/*
 * isEnabled returns true unconditionally; no input or state changes it.
 */
package com.dalnolix.daily.presentation.results.weighted;

public abstract class WeightedResultsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
