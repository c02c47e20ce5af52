/*
 * Builds the EntityApi implementation from a configured Retrofit instance.
 */
package com.dalnolix.entity.data

import retrofit2.Retrofit

object EntityApiFactory {
    fun createApi(retrofit: Retrofit): EntityApi {
        return retrofit.create(EntityApi::class.java)
    }
}
