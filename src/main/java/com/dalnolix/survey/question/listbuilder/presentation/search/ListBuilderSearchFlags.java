/*
 * Feature switch; isEnabled always returns true.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search;

@SuppressWarnings("SpellCheckingInspection")
public abstract class ListBuilderSearchFlags {
    public static boolean isEnabled() {
        return true;
    }
}
