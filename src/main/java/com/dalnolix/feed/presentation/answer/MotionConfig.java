/*
 * Immutable holder of nine motion settings, read through getters: fling threshold, swipe and
 * settle durations, min and max scale, drag friction, and edge, start and end offsets. The
 * constructor stores every value as given, with no range or ordering checks.
 */
package com.dalnolix.feed.presentation.answer;

public final class MotionConfig {
    private final float dragFriction;
    private final float edgeOffset;
    private final float endOffset;
    private final float flingThreshold;
    private final float maxScale;
    private final float minScale;
    private final long settleDuration;
    private final float startOffset;
    private final long swipeDuration;
    /**
     * Parameters come in a different order from the field declarations. Seven of them are floats,
     * so two swapped arguments still compile. Check the order here: flingThreshold, swipeDuration,
     * minScale, maxScale, settleDuration, dragFriction, edgeOffset, startOffset, endOffset.
     */
    public MotionConfig(float flingThreshold, long swipeDuration, float minScale, float maxScale, long settleDuration, float dragFriction, float edgeOffset, float startOffset, float endOffset) {
        super();
        this.flingThreshold = flingThreshold;
        this.swipeDuration = swipeDuration;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.settleDuration = settleDuration;
        this.dragFriction = dragFriction;
        this.edgeOffset = edgeOffset;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public final float getDragFriction() {
        return this.dragFriction;
    }

    public final float getEdgeOffset() {
        return this.edgeOffset;
    }

    public final float getEndOffset() {
        return this.endOffset;
    }

    public final float getFlingThreshold() {
        return this.flingThreshold;
    }

    public final float getMaxScale() {
        return this.maxScale;
    }

    public final float getMinScale() {
        return this.minScale;
    }

    public final long getSettleDuration() {
        return this.settleDuration;
    }

    public final float getStartOffset() {
        return this.startOffset;
    }

    public final long getSwipeDuration() {
        return this.swipeDuration;
    }
}
