/*
 * Two survey question states, answering and error; entries holds the constants as a Kotlin
 * EnumEntries list built from values().
 */
package com.dalnolix.survey.question;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SurveyQuestionStatus {
    ANSWERING,
    ERROR;

    private static final EnumEntries<SurveyQuestionStatus> entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
