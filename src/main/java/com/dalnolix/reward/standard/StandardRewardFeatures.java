/*
 * Feature switch whose isEnabled returns true unconditionally.
 */
package com.dalnolix.reward.standard;

public abstract class StandardRewardFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
