package com.dalnolix.notifications;

import G.b_2;
import G.e_2;

import com.dalnolix.app.Identifiable;
import com.dalnolix.network.ApiPathProvider;

import u0.K_2;

public abstract class NotificationsUseCaseProvider implements b_2 {
    /**
     * Delegates construction to NotificationsModule.INSTANCE, passing every dependency through
     * unchanged, including ioDispatcher.
     */
    public static NotificationRepository provideNotificationsUseCase(PushSubscriptionApi pushSubscriptionApi, Identifiable identifiable, PushTokenProvider pushTokenProvider, ApiPathProvider apiPathProvider, K_2 ioDispatcher) {
        return e_2.f(NotificationsModule.INSTANCE.provideSubscriptionService(pushSubscriptionApi, identifiable, pushTokenProvider, apiPathProvider, ioDispatcher));
    }
}
