/*
 * Manages this device's push subscription on a remote API. Each public method switches to the IO
 * dispatcher, reads the region path for the API version and region, and calls one subscription
 * endpoint keyed by the device's unique id. Methods that send a recipient first await the current
 * push token.
 */
package com.dalnolix.notifications

import com.dalnolix.app.Identifiable
import com.dalnolix.network.ApiPathProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class PushNotificationsRepository(
    private val subscriptionApi: PushSubscriptionApi,
    private val uniqueIdProvider: Identifiable,
    private val pushNotificationsTokenProvider: PushTokenProvider,
    private val apiPaths: ApiPathProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : NotificationRepository {

    /**
     * Each call asks apiPaths anew, and every request method calls it twice, once for the version
     * and once for the region.
     */
    private suspend fun requestCredentials(): ApiPathProvider.ApiPath {
        return apiPaths.getRegionApiPath()
    }

    /**
     * Waits for the push token, then sends a settings map with exactly one entry, for example
     * mapOf("news" to true).
     */
    override suspend fun updateSetting(setting: String, isOn: Boolean): Unit = withContext(ioDispatcher) {
        val notificationToken = pushNotificationsTokenProvider.observeToken().await()

        subscriptionApi.updateSubscription(
            apiVersion = requestCredentials().version,
            apiRegion = requestCredentials().region,
            subscriptionId = uniqueIdProvider.id,
            body = PushNotificationConfig(
                settings = mapOf(setting to isOn),
                recipient = Recipient(token = notificationToken)
            )
        )
    }

    /**
     * Fetches this device's subscription and returns whatever fetchSubscription returns.
     */
    override suspend fun clearAll() = withContext(ioDispatcher) {
        subscriptionApi.fetchSubscription(
            apiVersion = requestCredentials().version,
            apiRegion = requestCredentials().region,
            subscriptionId = uniqueIdProvider.id
        )
    }

    /**
     * Deletes the subscription, passing the given id as the notification token.
     */
    override suspend fun findById(id: String): Unit = withContext(ioDispatcher) {
        subscriptionApi.deleteSubscription(
            apiVersion = requestCredentials().version,
            apiRegion = requestCredentials().region,
            subscriptionId = uniqueIdProvider.id,
            notificationToken = id
        )
    }

    /**
     * Creates a subscription whose recipient carries the current push token.
     */
    override suspend fun loadAll(): Unit = withContext(ioDispatcher) {
        val notificationToken = pushNotificationsTokenProvider.observeToken().await()

        subscriptionApi.createSubscription(
            apiVersion = requestCredentials().version,
            apiRegion = requestCredentials().region,
            subscriptionId = uniqueIdProvider.id,
            body = PushNotificationSubscription(
                recipient = Recipient(token = notificationToken)
            )
        )
    }
}
