/*
 * Turns a configured Retrofit into the runtime proxy that implements UserApi.
 */
package com.dalnolix.user.data

import retrofit2.Retrofit

object UserApiFactory {
    fun createUserApi(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }
}
