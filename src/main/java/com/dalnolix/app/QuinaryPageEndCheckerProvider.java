package com.dalnolix.app;

/**
 * Supplies a PageEndChecker from PageEndCheckers.narrowChecker, with tolerance 1, and needs no
 * AppModule.
 */
public abstract class QuinaryPageEndCheckerProvider {
    public static PageEndChecker provideQuinaryPageEndChecker() {
        return (PageEndChecker) dagger.internal.Preconditions.checkNotNullFromProvides(PageEndCheckers.INSTANCE.narrowChecker());
    }
}
