/*
 * Declares the Retrofit endpoint for available paid surveys, with the API version and region
 * filled into the URL path.
 */
package com.dalnolix.paidSurvey.data

import retrofit2.http.GET
import retrofit2.http.Path

interface PaidSurveyApi {
  @GET("pubapis/{api_version}/{region}/users/surveys/available/")
  suspend fun getAvailableSurveys(
    @Path("api_version") apiVersion: String,
    @Path("region") region: String,
  ): PaidSurveyResponse
}
