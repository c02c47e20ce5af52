/*
 * Declares the Retrofit endpoints for one survey's results, its progress, and today's survey
 * status. Each path includes the API version and a region segment. The status call also sends a
 * live_now_only query flag.
 */
package com.dalnolix.daily.data

import com.dalnolix.daily.domain.DailyWeightedResultsEntity
import com.dalnolix.survey.data.DailySurveyStatusResponse
import com.dalnolix.survey.data.SurveyResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DailySurveyApi {
    /**
     * Results are decoded straight into the Room entity, so the network response and the stored
     * row share one type.
     */
    @GET("pubapis/{api_version}/{region}/surveys/{uuid}/results/")
    suspend fun fetchResults(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("uuid") uuid: String
    ): DailyWeightedResultsEntity

    @GET("pubapis/{api_version}/{region}/surveys/{uuid}/progress/")
    suspend fun fetchProgress(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("uuid") uuid: String
    ): SurveyResponse


    /**
     * Unlike the other two calls, this one takes no uuid. It asks the server which survey is
     * current.
     */
    @GET("pubapis/{api_version}/{region}/surveys/du_jour/")
    suspend fun fetchDuJourStatus(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Query("live_now_only") liveOnly: Boolean
    ): DailySurveyStatusResponse
}
