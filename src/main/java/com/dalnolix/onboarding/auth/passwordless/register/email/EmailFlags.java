/*
 * Feature switch that is fixed to return true on every call.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email;

public abstract class EmailFlags {
    public static boolean isEnabled() {
        return true;
    }
}
