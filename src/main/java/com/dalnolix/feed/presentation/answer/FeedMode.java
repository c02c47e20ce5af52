/*
 * Two feed modes, DAILY and FEED, with a Kotlin EnumEntries list built once from values().
 */
package com.dalnolix.feed.presentation.answer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedMode {
    DAILY,
    FEED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
