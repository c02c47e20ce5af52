/*
 * Builds a RefreshTokenApi implementation from a given Retrofit instance.
 */
package com.dalnolix.auth.data

import retrofit2.Retrofit

object RefreshTokenApiProvider {

    fun createRefreshTokenApi(retrofit: Retrofit): RefreshTokenApi {
        return retrofit.create(RefreshTokenApi::class.java)
    }
}
