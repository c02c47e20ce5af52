/*
 * Flag check that always returns true and takes no input.
 */
package com.dalnolix.opinion.opiniondetails;

public abstract class OpinionDetailsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
