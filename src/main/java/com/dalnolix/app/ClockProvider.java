package com.dalnolix.app;

public abstract class ClockProvider implements G.b_2 {
    public static Clock provideClock(AppModule appModule) {
        // The clock instance comes from AppModule.provideTimeProvider.
        return (Clock) G.e_2.f(appModule.provideTimeProvider());
    }
}
