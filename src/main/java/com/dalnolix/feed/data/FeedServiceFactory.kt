/*
 * Builds the FeedService implementation from a Retrofit instance the caller has already
 * configured.
 */
package com.dalnolix.feed.data

import retrofit2.Retrofit

object FeedServiceFactory {

    fun create(retrofit: Retrofit): FeedService {
        return retrofit.create(FeedService::class.java)
    }
}
