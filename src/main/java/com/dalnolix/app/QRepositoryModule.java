package com.dalnolix.app;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Holds no state; every call goes back to appModule.provideComputationScheduler().
 */
public abstract class QRepositoryModule {
    /**
     * Same Scheduler type as QServiceModule, so the two are told apart only by provider.
     */
    public static Scheduler provideQRepository(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideComputationScheduler());
    }
}
