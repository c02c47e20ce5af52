package com.dalnolix.app;

public abstract class KUseCaseModule implements G.b_2 {
    /**
     * Same u0.K_2 type as KRepositoryModule and KStoreModule; this one supplies the default
     * dispatcher.
     */
    public static u0.K_2 provideKUseCase(AppModule appModule) {
        return G.e_2.f(appModule.provideDefaultDispatcher());
    }
}
