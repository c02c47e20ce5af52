/*
 * Supplies Resources from AppModule.provideResources with the given context; a null result fails
 * checkNotNullFromProvides before the cast.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.content.Context;
import android.content.res.Resources;

public abstract class ResourcesProvider {
    public static Resources provideResources(AppModule appModule, Context context) {
        return (Resources) Preconditions.checkNotNullFromProvides(appModule.provideResources(context));
    }
}
