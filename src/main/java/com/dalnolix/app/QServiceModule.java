package com.dalnolix.app;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class QServiceModule {
    /**
     * Same Scheduler type as QRepositoryModule; this one supplies the IO scheduler.
     */
    public static Scheduler provideQService(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideIoScheduler());
    }
}
