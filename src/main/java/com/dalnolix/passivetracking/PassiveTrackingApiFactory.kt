/*
 * Turns a configured Retrofit instance into the PassiveTrackingApi client that the data layer
 * calls.
 */
package com.dalnolix.passivetracking

import retrofit2.Retrofit
import com.dalnolix.passivetracking.data.PassiveTrackingApi

object PassiveTrackingApiFactory {
    fun createPassiveTrackingApi(retrofit: Retrofit): PassiveTrackingApi = retrofit.create(PassiveTrackingApi::class.java)
}
