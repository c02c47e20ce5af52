package com.dalnolix.app;

public abstract class TertiaryPageEndCheckerProvider implements G.b_2 {
    public static PageEndChecker provideTertiaryPageEndChecker() {
        // The tertiary checker is lenientChecker, which also uses tolerance 1.
        return (PageEndChecker) G.e_2.f(PageEndCheckers.INSTANCE.lenientChecker());
    }
}
