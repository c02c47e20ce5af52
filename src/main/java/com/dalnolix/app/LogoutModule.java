package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.dalnolix.app.logout.LogoutCallback;
import com.dalnolix.app.logout.LogoutService;
import com.dalnolix.app.logout.SessionCleaner;

public abstract class LogoutModule {
    /**
     * Passes the cleaner and launcher callback straight to appModule.provideLogoutManager, in that
     * order.
     */
    public static LogoutService provideLogout(AppModule appModule, SessionCleaner sessionCleaner, LogoutCallback initialFlowLauncher) {
        return Preconditions.checkNotNullFromProvides(appModule.provideLogoutManager(sessionCleaner, initialFlowLauncher));
    }
}
