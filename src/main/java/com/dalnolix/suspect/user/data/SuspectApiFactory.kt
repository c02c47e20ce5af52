/*
 * Builds the SuspectApi implementation from a Retrofit instance the caller supplies.
 */
package com.dalnolix.suspect.user.data

import retrofit2.Retrofit

internal object SuspectApiFactory {
    fun createApi(retrofit: Retrofit): SuspectApi {
        return retrofit.create(SuspectApi::class.java)
    }
}
