/*
 * isEnabled returns true unconditionally; no input or state can change its answer.
 */
package com.dalnolix.daily.presentation.results.live;

public abstract class LiveResultsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
