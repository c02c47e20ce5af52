/*
 * Reports a feature as available: isAvailable returns true unconditionally.
 */
package com.dalnolix.nickname.presentation;

public abstract class FeatureAvailability {
    public static boolean isAvailable() {
        return true;
    }
}
