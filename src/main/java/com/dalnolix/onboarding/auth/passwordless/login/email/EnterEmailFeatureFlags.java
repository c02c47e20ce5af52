/*
 * isEnabled returns true unconditionally; no setting or input is consulted.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email;

public abstract class EnterEmailFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
