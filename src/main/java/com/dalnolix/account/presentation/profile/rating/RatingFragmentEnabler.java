/*
 * isEnabled always returns true; the abstract class cannot be instantiated.
 */
package com.dalnolix.account.presentation.profile.rating;

public abstract class RatingFragmentEnabler {

    public static boolean isEnabled() {
        return true;
    }
}
