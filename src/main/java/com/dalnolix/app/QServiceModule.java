package com.dalnolix.app;

public abstract class QServiceModule implements G.b_2 {
    /**
     * Same Q.x_2 type as QRepositoryModule; this one supplies the IO scheduler.
     */
    public static Q.x_2 provideQService(AppModule appModule) {
        return G.e_2.f(appModule.provideIoScheduler());
    }
}
