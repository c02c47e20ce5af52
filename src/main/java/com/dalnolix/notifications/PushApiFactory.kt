/*
 * Creates the PushSubscriptionApi implementation from a given Retrofit instance.
 */
package com.dalnolix.notifications

import retrofit2.Retrofit

class PushApiFactory {

    fun createPushApi(retrofit: Retrofit): PushSubscriptionApi = retrofit.create(PushSubscriptionApi::class.java)
}
