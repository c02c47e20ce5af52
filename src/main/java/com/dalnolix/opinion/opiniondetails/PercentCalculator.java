/*
 * Truncates broadcastValue / listSize as a percentage: 3 of 4 gives 75.
 */
package com.dalnolix.opinion.opiniondetails;

public final class PercentCalculator {
    public final int computePercent(int broadcastValue, int listSize) {
        return (int) ((float) broadcastValue / listSize * 100.0f);
    }
}
