package com.dalnolix.app;

import com.dalnolix.app.logout.LogoutCallback;
import com.dalnolix.app.logout.LogoutService;
import com.dalnolix.app.logout.SessionCleaner;

public abstract class LogoutModule implements G.b_2 {
    /**
     * Passes the cleaner and launcher callback straight to appModule.provideLogoutManager, in that
     * order.
     */
    public static LogoutService provideLogout(AppModule appModule, SessionCleaner sessionCleaner, LogoutCallback initialFlowLauncher) {
        return G.e_2.f(appModule.provideLogoutManager(sessionCleaner, initialFlowLauncher));
    }
}
