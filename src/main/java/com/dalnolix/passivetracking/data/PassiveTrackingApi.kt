package com.dalnolix.passivetracking.data

import O0.Body
import O0.GET
import O0.POST
import O0.Path
import com.dalnolix.passivetracking.data.deactivate.ClientKey

interface PassiveTrackingApi {

    /**
     * The api_version and region parameters fill the matching path placeholders.
     */
    @GET("pubapis/{api_version}/{region}/users/encoded-id/passive-tracking/")
    suspend fun getEncodedId(
        @Path("api_version") apiVersion: String,
        @Path("region") apiRegion: String,
    ): String

    /**
     * A Unit return means any response body is ignored.
     */
    @POST("pubapis/{api_version}/{region}/users/quavatix/deactivate/")
    suspend fun deactivate(
        @Path("api_version") apiVersion: String,
        @Path("region") apiRegion: String,
        @Body clientKey: ClientKey,
    ): Unit
}
