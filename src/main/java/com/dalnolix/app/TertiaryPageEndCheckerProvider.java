/*
 * Supplies a PageEndChecker from PageEndCheckers.lenientChecker, with tolerance 1, and needs no
 * AppModule.
 */
package com.dalnolix.app;

public abstract class TertiaryPageEndCheckerProvider {
    public static PageEndChecker provideTertiaryPageEndChecker() {
        return (PageEndChecker) dagger.internal.Preconditions.checkNotNullFromProvides(PageEndCheckers.INSTANCE.lenientChecker());
    }
}
