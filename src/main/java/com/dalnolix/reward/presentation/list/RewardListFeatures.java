/*
 * Feature switch; isEnabled returns true without any check.
 */
package com.dalnolix.reward.presentation.list;

public abstract class RewardListFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
