package com.dalnolix.app;

import com.dalnolix.app.logout.LogoutCallback;
import com.dalnolix.app.logout.LogoutService;
import com.dalnolix.app.logout.SessionCleaner;
import com.dalnolix.auth.domain.UserSession;
import com.dalnolix.notifications.NotificationRepository;

import u0.O_2;

public abstract class LogoutWithDependenciesModule implements G.b_2 {
    /**
     * Unlike LogoutModule, this variant also hands a coroutine scope, the user session and the
     * notification repository to appModule.provideLogoutCoordinator.
     */
    public static LogoutService provideLogoutWithDependencies(AppModule appModule, SessionCleaner sessionCleaner, LogoutCallback cb, O_2 coroutineScope, UserSession userSession, NotificationRepository notificationRepo) {
        return G.e_2.f(appModule.provideLogoutCoordinator(sessionCleaner, cb, coroutineScope, userSession, notificationRepo));
    }
}
