package com.dalnolix.app;

import u0.O_2;

public abstract class StorageProvider implements G.b_2 {
    /**
     * Returns the result of AppModule.provideApplicationScope, cast to O_2.
     */
    public static O_2 provideStorage(AppModule appModule) {
        return (O_2) G.e_2.f(appModule.provideApplicationScope());
    }
}
