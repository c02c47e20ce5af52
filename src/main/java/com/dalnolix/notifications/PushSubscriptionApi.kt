package com.dalnolix.notifications

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The device's push subscription, keyed by the install's id: its token and, per setting
 * (direct_surveys_enabled, live_surveys_enabled, live_results_enabled, gryphon_surveys_enabled),
 * whether those pushes are wanted.
 */
interface PushSubscriptionApi {

    @PUT("pubapis/{api_version}/{region}/notifications/subscriptions/{subscription_id}/")
    suspend fun createSubscription(
        @Path("api_version") apiVersion: String,
        @Path("region") apiRegion: String,
        @Path("subscription_id") subscriptionId: String,
        @Body body: PushNotificationSubscription
    )

    @GET("pubapis/{api_version}/{region}/notifications/subscriptions/{subscription_id}/")
    suspend fun fetchSubscription(
        @Path("api_version") apiVersion: String,
        @Path("region") apiRegion: String,
        @Path("subscription_id") subscriptionId: String
    ): Map<String, Boolean>

    @PATCH("pubapis/{api_version}/{region}/notifications/subscriptions/{subscription_id}/")
    suspend fun updateSubscription(
        @Path("api_version") apiVersion: String,
        @Path("region") apiRegion: String,
        @Path("subscription_id") subscriptionId: String,
        @Body body: PushNotificationConfig
    )

    /** Sent at sign-out, after the session is cleared, so the session token goes with it. */
    @DELETE("pubapis/{api_version}/{region}/notifications/subscriptions/{subscription_id}/")
    suspend fun deleteSubscription(
        @Path("api_version") apiVersion: String,
        @Path("region") apiRegion: String,
        @Path("subscription_id") subscriptionId: String,
        @Header("YG-Authorization") notificationToken: String
    )
}
