/*
 * Three selection states, each carrying a fixed alpha value that getAlpha returns.
 */
package com.dalnolix.user.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionState {
    /**
     * Alpha falls from 1.0 for SELECTED to 0.75 for UNSELECTED and 0.5 for OTHER_SELECTED.
     */
    SELECTED(1.0f),
    UNSELECTED(0.75f),
    OTHER_SELECTED(0.5f);

    private static final EnumEntries<SelectionState> entries = EnumEntriesKt.enumEntries(values());
    private final float alpha;

    SelectionState(float alpha) {
        this.alpha = alpha;
    }

    public final float getAlpha() {
        return this.alpha;
    }
}
