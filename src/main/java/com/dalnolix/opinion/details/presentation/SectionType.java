/*
 * Kinds of section; $ENTRIES wraps values() as a Kotlin EnumEntries list in declaration order.
 */
package com.dalnolix.opinion.details.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SectionType {
    ENTITY,
    OPINION,
    HEADER,
    PLACEHOLDER,
    NO_OPINIONS_PLACEHOLDER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
