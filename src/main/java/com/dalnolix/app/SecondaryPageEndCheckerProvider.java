package com.dalnolix.app;

public abstract class SecondaryPageEndCheckerProvider implements G.b_2 {
    public static PageEndChecker provideSecondaryPageEndChecker() {
        // The secondary checker is strictChecker, also with tolerance 1.
        return (PageEndChecker) G.e_2.f(PageEndCheckers.INSTANCE.strictChecker());
    }
}
