package com.dalnolix.opinion.details.presentation;

public final class AlphaFader {
    private int cachedRange;
    private final int maxAlpha = 255;

    // Fades from full alpha to zero as the offset moves through the range captured on the first call.
    public final int computeAlpha(int maxOffset, int currentOffset, int minOffset) {
        if (this.cachedRange == 0) {
            // A range of 0 is recomputed on the next call. Otherwise later bounds are ignored.
            this.cachedRange = maxOffset - minOffset;
        }
        int relativeOffset = currentOffset - minOffset;
        // For example, max 300, min 100, current 150 gives range 200, fraction 0.75 and alpha 191.
        float fraction = relativeOffset <= 0 ? 1.0f : relativeOffset >= this.cachedRange ? 0.0f : 1 - (float) relativeOffset / this.cachedRange;
        return (int) (this.maxAlpha * fraction);
    }
}
