package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.dalnolix.app.logout.LogoutCallback;
import com.dalnolix.app.logout.LogoutService;
import com.dalnolix.app.logout.SessionCleaner;
import com.dalnolix.auth.domain.UserSession;
import com.dalnolix.notifications.NotificationRepository;

import kotlinx.coroutines.CoroutineScope;

public abstract class LogoutWithDependenciesModule {
    /**
     * Unlike LogoutModule, this variant also hands a coroutine scope, the user session and the
     * notification repository to appModule.provideLogoutCoordinator.
     */
    public static LogoutService provideLogoutWithDependencies(AppModule appModule, SessionCleaner sessionCleaner, LogoutCallback cb, CoroutineScope coroutineScope, UserSession userSession, NotificationRepository notificationRepo) {
        return Preconditions.checkNotNullFromProvides(appModule.provideLogoutCoordinator(sessionCleaner, cb, coroutineScope, userSession, notificationRepo));
    }
}
