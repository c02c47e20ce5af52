/*
 * Returns currentValue divided by threshold as a float, clamped to 0..1; for example 30 of 120
 * gives 0.25 and 150 of 120 gives 1.
 */
package com.dalnolix.reward.presentation;

public final class RewardProgressCalculator {
    public final float calculateProgress(long currentValue, long threshold) {
        float value = ((float) currentValue) / ((float) threshold);
        if (value < 0.0f) {
            return 0.0f;
        }
        if (value > 1.0f) {
            return 1.0f;
        }
        return value;
    }
}
