/*
 * Builds the GetStartedApi implementation from a caller-supplied Retrofit instance, so calls use
 * that instance's configuration.
 */
package com.dalnolix.getstarted

import retrofit2.Retrofit
import com.dalnolix.getstarted.data.GetStartedApi

object GetStartedApiFactory {
    fun createApi(retrofit: Retrofit): GetStartedApi {
        return retrofit.create(GetStartedApi::class.java)
    }
}
