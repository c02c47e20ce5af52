/*
 * Two survey question events, submit clicked and selection changed; entries holds the constants as
 * a Kotlin EnumEntries list built from values().
 */
package com.dalnolix.survey.question;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SurveyQuestionEvent {
    SUBMIT_CLICKED,
    SELECTION_CHANGED;

    private static final EnumEntries<SurveyQuestionEvent> entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
