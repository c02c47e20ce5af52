/*
 * Six states a feed move can be in: started or finished in each direction, a next-move started by
 * scroll, and TRY_AGAIN. The entries list keeps them in declaration order.
 */
package com.dalnolix.feed.presentation.answer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedMoveState {
    FINISHED_MOVING_TO_NEXT,
    FINISHED_MOVING_TO_PREVIOUS,
    STARTED_MOVING_TO_PREVIOUS,
    STARTED_MOVING_TO_NEXT,
    STARTED_MOVING_TO_NEXT_BY_SCROLL,
    TRY_AGAIN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
