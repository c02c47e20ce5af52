/*
 * Supplies a NotificationRepository by passing the push subscription API, identity, push token
 * source, API path provider and I/O dispatcher to
 * NotificationsModule.INSTANCE.provideSubscriptionService, and rejects a null result through
 * checkNotNullFromProvides.
 */
package com.dalnolix.notifications;

import dagger.internal.Preconditions;

import com.dalnolix.app.Identifiable;
import com.dalnolix.network.ApiPathProvider;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class NotificationsUseCaseProvider {
    public static NotificationRepository provideNotificationsUseCase(PushSubscriptionApi pushSubscriptionApi, Identifiable identifiable, PushTokenProvider pushTokenProvider, ApiPathProvider apiPathProvider, CoroutineDispatcher ioDispatcher) {
        return Preconditions.checkNotNullFromProvides(NotificationsModule.INSTANCE.provideSubscriptionService(pushSubscriptionApi, identifiable, pushTokenProvider, apiPathProvider, ioDispatcher));
    }
}
