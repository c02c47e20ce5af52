/*
 * Feature switch that is fixed to return true on every call.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input;

public abstract class InputFlags {
    public static boolean isEnabled() {
        return true;
    }
}
