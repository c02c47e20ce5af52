/*
 * Builds the push notification repository from its API, id, token, path and dispatcher
 * dependencies.
 */
package com.dalnolix.notifications

import com.dalnolix.app.Identifiable
import com.dalnolix.network.ApiPathProvider
import kotlinx.coroutines.CoroutineDispatcher

object NotificationsModule {

    /**
     * Each call builds a new PushNotificationsRepository and returns it typed as
     * NotificationRepository.
     */
    fun provideSubscriptionService(
        subscriptionApi: PushSubscriptionApi,
        uniqueIdProvider: Identifiable,
        tokenProvider: PushTokenProvider,
        apiPaths: ApiPathProvider,
        ioDispatcher: CoroutineDispatcher,
    ): NotificationRepository = PushNotificationsRepository(subscriptionApi, uniqueIdProvider, tokenProvider, apiPaths, ioDispatcher)
}
