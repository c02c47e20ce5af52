/*
 * Decides whether a paged list should fetch more: the list is near its end and is neither loading
 * nor in error.
 */
package com.dalnolix.app;

public final class PageEndChecker {
    private final int tolerance;

    public PageEndChecker(int tolerance) {
        this.tolerance = tolerance;
    }

    private final boolean isNearEnd(int visibleItemIndex, int totalItemCount) {
        // With tolerance 1 and 10 items, indexes 8 and 9 qualify, since 8 >= 10 - 1 - 1.
        return visibleItemIndex >= totalItemCount - 1 - this.tolerance;
    }

    /**
     * Mask bits 1, 2, 4 and 8 reset index, count, loading and error to 0, 0, false and false. For
     * example, mask 3 zeroes only the index and the count.
     */
    public static boolean shouldLoadMore$default(PageEndChecker pageEndChecker, int i, int i2, boolean z, boolean z2, int i3, Object obj) {
        if ((i3 & 1) != 0) {
            i = 0;
        }
        if ((i3 & 2) != 0) {
            i2 = 0;
        }
        if ((i3 & 4) != 0) {
            z = false;
        }
        if ((i3 & 8) != 0) {
            z2 = false;
        }
        return pageEndChecker.shouldLoadMore(i, i2, z, z2);
    }

    public final boolean shouldLoadMore(int visibleItemIndex, int totalItemCount, boolean isLoading, boolean hasError) {
        return isNearEnd(visibleItemIndex, totalItemCount) && !isLoading && !hasError;
    }
}
