package com.dalnolix.app;

public abstract class PrimaryPageEndCheckerProvider implements G.b_2 {
    public static PageEndChecker providePrimaryPageEndChecker() {
        // The primary checker is the default one, with tolerance 1.
        return (PageEndChecker) G.e_2.f(PageEndCheckers.INSTANCE.defaultChecker());
    }
}
