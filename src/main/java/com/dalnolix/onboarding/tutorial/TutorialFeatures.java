/*
 * Static feature switch whose isEnabled returns true unconditionally, with no configuration read.
 */
package com.dalnolix.onboarding.tutorial;

public abstract class TutorialFeatures {

    public static boolean isEnabled() {
        return true;
    }
}
