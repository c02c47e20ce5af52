package com.dalnolix.app;

public abstract class KStoreModule implements G.b_2 {
    /**
     * Same u0.K_2 type as KRepositoryModule and KUseCaseModule; this one supplies the IO
     * dispatcher.
     */
    public static u0.K_2 provideKStore(AppModule appModule) {
        return G.e_2.f(appModule.provideIoDispatcher());
    }
}
