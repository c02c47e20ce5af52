/*
 * Feature switch; isEnabled always returns true.
 */
package com.dalnolix.reward.presentation.details;

public abstract class RewardDetailsFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
