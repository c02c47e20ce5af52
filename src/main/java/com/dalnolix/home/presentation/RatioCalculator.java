package com.dalnolix.home.presentation;

public final class RatioCalculator {
    
    /**
     * Calculates a ratio between two numbers, returning a float format of the fraction
     * @return The fraction of the numbers as a float, or 0 if either number is not positive
     */
    public final float ratio(long dividend, long divisor) {
        // Example: ratio(3, 4) gives 0.75, ratio(3, 0) gives 0, and ratio(-3, 4) gives 0, so a
        // zero divisor never divides.
        return divisor > 0L && dividend > 0L ? (float) dividend / divisor : 0.0F;
    }
    
    public RatioCalculator() {
        super();
    }
}
