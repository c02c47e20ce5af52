/*
 * Keeps a scroll offset inside the content's scrollable range, given content and viewport heights.
 */
package com.dalnolix.feed.presentation.answer.rating.rate;

public final class ScrollBounds {
    public ScrollBounds() {
        super();
    }

    /**
     * The result lies between 0 and contentHeight minus viewportHeight. For example, with content
     * 1000 and viewport 800 the bound is 200: 250 becomes 200, and -5 becomes 0.
     */
    public final float clampOffset(float rawOffset, int contentHeight, int viewportHeight) {
        float offset = rawOffset;
        offset = offset < (float)0 ? (float)0 : offset > contentHeight - viewportHeight ? (float)contentHeight - (float)viewportHeight : offset;
        return offset;
    }

    public final float remainingDistance(float rawOffset, int contentHeight, int viewportHeight) {
        return rawOffset - (float)contentHeight - (float)viewportHeight;
    }
}
