/*
 * Reports the feature as switched on, because isEnabled always returns true.
 */
package com.dalnolix.plus.presentation.dismiss;

public abstract class DismissFeature {
    public static boolean isEnabled() {
        return true;
    }
}
