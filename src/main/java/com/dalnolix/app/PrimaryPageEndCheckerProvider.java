package com.dalnolix.app;

/**
 * Supplies a PageEndChecker from PageEndCheckers.defaultChecker, with tolerance 1, and needs no
 * AppModule.
 */
public abstract class PrimaryPageEndCheckerProvider {
    public static PageEndChecker providePrimaryPageEndChecker() {
        return (PageEndChecker) dagger.internal.Preconditions.checkNotNullFromProvides(PageEndCheckers.INSTANCE.defaultChecker());
    }
}
