package com.dalnolix.app;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class KUseCaseModule {
    /**
     * Same CoroutineDispatcher type as KRepositoryModule and KStoreModule; this one supplies the default
     * dispatcher.
     */
    public static CoroutineDispatcher provideKUseCase(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDefaultDispatcher());
    }
}
