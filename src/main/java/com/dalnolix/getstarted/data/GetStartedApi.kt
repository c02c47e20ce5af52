/*
 * Declares two Retrofit endpoints under the gamification users path, one to fetch steps and one to
 * claim points. Both fill the version and region path segments from caller arguments.
 */
package com.dalnolix.getstarted.data

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface GetStartedApi {
    @GET("pubapis/{api_version}/{region}/users/gamification/steps/")
    suspend fun fetchSteps(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
    ): GetStartedResponse

    /**
     * This call sends no body and returns nothing, so the caller learns of a failure only through
     * an exception thrown by the call.
     */
    @POST("pubapis/{api_version}/{region}/users/gamification/claimPoints/")
    suspend fun claimPoints(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    )
}
