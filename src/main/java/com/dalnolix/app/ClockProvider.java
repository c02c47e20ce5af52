package com.dalnolix.app;

import dagger.internal.Preconditions;

/**
 * Supplies the Clock from AppModule.provideTimeProvider and rejects a null result before the cast.
 */
public abstract class ClockProvider {
    public static Clock provideClock(AppModule appModule) {
        return (Clock) Preconditions.checkNotNullFromProvides(appModule.provideTimeProvider());
    }
}
