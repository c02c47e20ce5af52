/*
 * Factory for PageEndChecker. Each method builds a new checker; all use tolerance 1 except
 * wideChecker, which uses 8.
 */
package com.dalnolix.app;

public final class PageEndCheckers {
    public static final PageEndCheckers INSTANCE = new PageEndCheckers();

    private PageEndCheckers() {
    }

    public final PageEndChecker defaultChecker() {
        return new PageEndChecker(1);
    }

    public final PageEndChecker strictChecker() {
        return new PageEndChecker(1);
    }

    public final PageEndChecker lenientChecker() {
        return new PageEndChecker(1);
    }

    public final PageEndChecker wideChecker() {
        // With tolerance 8 and 20 items, loading starts from index 11, since 20 - 1 - 8 = 11.
        return new PageEndChecker(8);
    }

    public final PageEndChecker narrowChecker() {
        return new PageEndChecker(1);
    }
}
