/*
 * Reports the feature as switched on, because isEnabled always returns true.
 */
package com.dalnolix.plus.presentation.rate;

public abstract class RateFeature {
    public static boolean isEnabled() {
        return true;
    }
}
