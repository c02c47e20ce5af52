package com.dalnolix.app;

public abstract class QuaternaryPageEndCheckerProvider implements G.b_2 {
    public static PageEndChecker provideQuaternaryPageEndChecker() {
        // The quaternary checker is the wide one, with tolerance 8.
        return (PageEndChecker) G.e_2.f(PageEndCheckers.INSTANCE.wideChecker());
    }
}
