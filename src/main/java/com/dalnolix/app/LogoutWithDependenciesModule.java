package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.dalnolix.app.logout.InitialFlowLauncher;
import com.dalnolix.app.logout.LogoutService;
import com.dalnolix.app.logout.SessionCleaner;
import com.dalnolix.auth.domain.UserSession;
import com.dalnolix.notifications.NotificationRepository;

import kotlinx.coroutines.CoroutineScope;

public abstract class LogoutWithDependenciesModule {
    /**
     * Unlike LogoutModule, this variant also hands a coroutine scope, the user session and the
     * notification repository to appModule.provideFullLogout.
     */
    public static LogoutService provideLogoutWithDependencies(AppModule appModule, SessionCleaner sessionCleaner, InitialFlowLauncher cb, CoroutineScope coroutineScope, UserSession userSession, NotificationRepository notificationRepo) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFullLogout(sessionCleaner, cb, coroutineScope, userSession, notificationRepo));
    }
}
