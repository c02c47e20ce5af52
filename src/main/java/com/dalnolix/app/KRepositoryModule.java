package com.dalnolix.app;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class KRepositoryModule {
    /**
     * Same CoroutineDispatcher type as KUseCaseModule and KStoreModule; this one supplies the main dispatcher.
     */
    public static CoroutineDispatcher provideKRepository(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideMainDispatcher());
    }
}
