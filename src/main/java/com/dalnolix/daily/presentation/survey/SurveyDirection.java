/*
 * Three survey navigation directions; $ENTRIES lists them in declaration order: FORWARD, BACKWARD,
 * INITIAL.
 */
package com.dalnolix.daily.presentation.survey;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SurveyDirection {
   FORWARD,
   BACKWARD,
   INITIAL;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
