package com.dalnolix.app;

/**
 * Supplies a PageEndChecker from PageEndCheckers.wideChecker, the tolerance-8 variant, and needs
 * no AppModule.
 */
public abstract class QuaternaryPageEndCheckerProvider {
    public static PageEndChecker provideQuaternaryPageEndChecker() {
        return (PageEndChecker) dagger.internal.Preconditions.checkNotNullFromProvides(PageEndCheckers.INSTANCE.wideChecker());
    }
}
