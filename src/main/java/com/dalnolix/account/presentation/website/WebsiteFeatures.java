/*
 * isEnabled returns true with no condition and no state.
 */
package com.dalnolix.account.presentation.website;

public abstract class WebsiteFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
