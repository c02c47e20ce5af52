package com.dalnolix.app;

import android.app.Application;
import android.content.Context;

public abstract class ApplicationContextModule implements G.b_2 {
    /**
     * The Application passed in is handed on; appModule builds the configured Context from it.
     */
    public static Context provideContext(AppModule appModule, Application application) {
        return G.e_2.f(appModule.provideConfiguredContext(application));
    }
}
