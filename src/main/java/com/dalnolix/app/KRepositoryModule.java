package com.dalnolix.app;

public abstract class KRepositoryModule implements G.b_2 {
    /**
     * Same u0.K_2 type as KUseCaseModule and KStoreModule; this one supplies the main dispatcher.
     */
    public static u0.K_2 provideKRepository(AppModule appModule) {
        return G.e_2.f(appModule.provideMainDispatcher());
    }
}
