/*
 * Retrofit interface for one suspend call that POSTs a FeedRequestBody to a path built from
 * apiVersion and region, with offset and size as query parameters, and returns a FeedResponse.
 */
package com.dalnolix.feed.data

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedService {

    @POST("pubapis/{api_version}/{region}/users/my_feed/widgets/lite/")
    suspend fun fetchFeed(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Query("offset") offset: Int,
        @Query("size") size: Int,
        @Body body: FeedRequestBody,
    ): FeedResponse
}
