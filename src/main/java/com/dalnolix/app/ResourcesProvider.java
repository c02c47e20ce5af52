package com.dalnolix.app;

import android.content.Context;
import android.content.res.Resources;

public abstract class ResourcesProvider implements G.b_2 {
    /**
     * Resources obtained by AppModule from the given context.
     */
    public static Resources provideResources(AppModule appModule, Context context) {
        return (Resources) G.e_2.f(appModule.provideResources(context));
    }
}
