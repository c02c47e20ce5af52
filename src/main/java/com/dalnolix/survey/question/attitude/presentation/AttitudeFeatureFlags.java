/*
 * Feature check for the attitude screen; isEnabled returns true unconditionally.
 */
package com.dalnolix.survey.question.attitude.presentation;

public abstract class AttitudeFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
