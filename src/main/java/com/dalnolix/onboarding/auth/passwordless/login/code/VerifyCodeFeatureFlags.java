/*
 * isEnabled returns true unconditionally; nothing is read or configured.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code;

public abstract class VerifyCodeFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
