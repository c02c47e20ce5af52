package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.Context;

/**
 * Supplies Identifiable from AppModule.provideLocalStore with the given context; a null result is
 * rejected before the cast.
 */
public abstract class IdentifiableProvider {
    public static Identifiable provideIdentifiable(AppModule appModule, Context context) {
        return (Identifiable) Preconditions.checkNotNullFromProvides(appModule.provideLocalStore(context));
    }
}
