/*
 * Supplies a PageEndChecker from PageEndCheckers.strictChecker, with tolerance 1, and needs no
 * AppModule.
 */
package com.dalnolix.app;

public abstract class SecondaryPageEndCheckerProvider {
    public static PageEndChecker provideSecondaryPageEndChecker() {
        return (PageEndChecker) dagger.internal.Preconditions.checkNotNullFromProvides(PageEndCheckers.INSTANCE.strictChecker());
    }
}
