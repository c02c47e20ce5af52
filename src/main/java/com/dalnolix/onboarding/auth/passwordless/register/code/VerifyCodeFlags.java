/*
 * Feature switch that is fixed to return true on every call.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code;

public abstract class VerifyCodeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
