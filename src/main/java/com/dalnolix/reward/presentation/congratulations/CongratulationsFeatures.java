/*
 * Feature switch; isEnabled returns true unconditionally.
 */
package com.dalnolix.reward.presentation.congratulations;

public abstract class CongratulationsFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
