/*
 * isEnabled returns true unconditionally; no input or state changes it.
 */
package com.dalnolix.daily.presentation.survey;

public abstract class SurveyFlags {
    public static boolean isEnabled() {
        return true;
    }
}
