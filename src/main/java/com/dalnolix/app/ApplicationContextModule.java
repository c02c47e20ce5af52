/*
 * Obtains a Context by passing the Application to appModule.provideConfiguredContext, throwing
 * NullPointerException rather than returning null.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.app.Application;
import android.content.Context;

public abstract class ApplicationContextModule {
    public static Context provideContext(AppModule appModule, Application application) {
        return Preconditions.checkNotNullFromProvides(appModule.provideConfiguredContext(application));
    }
}
