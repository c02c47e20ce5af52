/*
 * Feature switch; isEnabled always returns true.
 */
package com.dalnolix.suspect.user.presentation;

public abstract class SuspectFlags {
    public static boolean isEnabled() {
        return true;
    }
}
