package com.dalnolix.app;

public abstract class QuinaryPageEndCheckerProvider implements G.b_2 {
    public static PageEndChecker provideQuinaryPageEndChecker() {
        // The quinary checker is narrowChecker, with tolerance 1 like most others.
        return (PageEndChecker) G.e_2.f(PageEndCheckers.INSTANCE.narrowChecker());
    }
}
