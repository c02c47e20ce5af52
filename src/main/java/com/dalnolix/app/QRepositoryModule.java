package com.dalnolix.app;

/**
 * Holds no state; every call goes back to appModule.provideComputationScheduler().
 */
public abstract class QRepositoryModule implements G.b_2 {
    /**
     * Same Q.x_2 type as QServiceModule, so the two are told apart only by provider.
     */
    public static Q.x_2 provideQRepository(AppModule appModule) {
        return G.e_2.f(appModule.provideComputationScheduler());
    }
}
