/*
 * isEnabled has no inputs or state and always returns true.
 */
package com.dalnolix.passivetracking.presentation.onboarding.welcome;

public abstract class WelcomeFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
