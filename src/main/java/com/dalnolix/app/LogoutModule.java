/*
 * Provides a LogoutService built by appModule.provideSessionClearLogout from a session cleaner and
 * launcher alone; if that call returns null, checkNotNullFromProvides throws a
 * NullPointerException instead of injecting it.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.dalnolix.app.logout.InitialFlowLauncher;
import com.dalnolix.app.logout.LogoutService;
import com.dalnolix.app.logout.SessionCleaner;

public abstract class LogoutModule {
    /**
     * Passes the cleaner and launcher straight to appModule.provideSessionClearLogout, in that
     * order.
     */
    public static LogoutService provideLogout(AppModule appModule, SessionCleaner sessionCleaner, InitialFlowLauncher initialFlowLauncher) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSessionClearLogout(sessionCleaner, initialFlowLauncher));
    }
}
