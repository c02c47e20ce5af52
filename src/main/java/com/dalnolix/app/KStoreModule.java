package com.dalnolix.app;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class KStoreModule {
    /**
     * Same CoroutineDispatcher type as KRepositoryModule and KUseCaseModule; this one supplies the IO
     * dispatcher.
     */
    public static CoroutineDispatcher provideKStore(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideIoDispatcher());
    }
}
