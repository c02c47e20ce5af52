package com.dalnolix.app;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public abstract class StorageProvider {
    /**
     * Returns the result of AppModule.provideApplicationScope, cast to CoroutineScope.
     */
    public static CoroutineScope provideStorage(AppModule appModule) {
        return (CoroutineScope) Preconditions.checkNotNullFromProvides(appModule.provideApplicationScope());
    }
}
