/*
 * Feature switch whose isEnabled returns true with no condition.
 */
package com.dalnolix.reward.paypal;

public abstract class PaypalRewardFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
