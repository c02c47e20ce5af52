/*
 * Declares the Retrofit endpoints for fetching a passive-tracking encoded id and for deactivation,
 * each filled in with API version and region path segments.
 */
package com.dalnolix.passivetracking.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import com.dalnolix.passivetracking.data.deactivate.ClientKey

interface PassiveTrackingApi {

    @GET("pubapis/{api_version}/{region}/users/encoded-id/passive-tracking/")
    suspend fun getEncodedId(
        @Path("api_version") apiVersion: String,
        @Path("region") apiRegion: String,
    ): String

    /**
     * Sends the ClientKey as the request body and discards any response content.
     */
    @POST("pubapis/{api_version}/{region}/users/quavatix/deactivate/")
    suspend fun deactivate(
        @Path("api_version") apiVersion: String,
        @Path("region") apiRegion: String,
        @Body clientKey: ClientKey,
    ): Unit
}
