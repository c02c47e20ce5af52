/*
 * Feature flag holder whose static isEnabled check returns true unconditionally.
 */
package com.dalnolix.home.presentation;

public abstract class FeatureDefaults {
    public static boolean isEnabled() { return true; }
}
