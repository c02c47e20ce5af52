/*
 * Wraps a strict less-than test on two ints, so equal values give false.
 */
package com.dalnolix.feed.presentation.answer.rating.search;

public final class IntComparator {
    public final boolean isLessThan(int left, int right) {
        return left < right;
    }
}
