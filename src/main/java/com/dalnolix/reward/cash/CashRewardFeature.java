/*
 * Reports the feature as switched on, because isEnabled always returns true.
 */
package com.dalnolix.reward.cash;

public abstract class CashRewardFeature {
    public static boolean isEnabled() {
        return true;
    }
}
