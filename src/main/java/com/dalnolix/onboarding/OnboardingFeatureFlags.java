/*
 * isEnabled returns true unconditionally; no setting or input is read.
 */
package com.dalnolix.onboarding;

public abstract class OnboardingFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
