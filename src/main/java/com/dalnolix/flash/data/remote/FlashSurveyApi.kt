/*
 * Declares the two HTTP calls behind FlashService as a Retrofit interface: a GET of the survey
 * list and a POST of answers. Both are addressed by version and region path segments.
 */
package com.dalnolix.flash.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FlashSurveyApi {
    @GET("pubapis/{api_version}/{region}/users/flash-surveys/")
    suspend fun getFlashSurveys(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    ): List<FlashSurveyResponse>

    /**
     * Retrofit binds path values by name, not by position, so endpointVersion fills the final
     * segment even though it is declared after the body.
     */
    @POST("pubapis/{api_version}/{region}/direct/panelist/offer/{offerId}/sync/{syncScreenId}/{endpointVersion}")
    suspend fun sendAnswers(
        @Path("api_version") version: String,
        @Path("region") region: String,
        @Path("offerId") offerId: String,
        @Path("syncScreenId") syncScreenId: String,
        @Body body: List<@JvmSuppressWildcards AnswerBody>,
        @Path("endpointVersion") endpointVersion: String
    ): SendAnswersResponse
}
