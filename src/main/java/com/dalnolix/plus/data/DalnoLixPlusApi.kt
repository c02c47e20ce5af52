/*
 * Declares the Retrofit endpoints for member details and tasks. Every path takes the API version
 * and region as segments supplied by the caller. All calls suspend, so they must run inside a
 * coroutine.
 */
package com.dalnolix.plus.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

public interface DalnoLixPlusApi {
  @GET("pubapis/{api_version}/{region}/dalnolix-plus/member:getDetails")
  public suspend fun getMemberDetails(@Path("api_version") apiVersion: String,
  @Path("region") region: String): MemberDetailsResponse

  /**
   * No return type is declared, so callers learn only whether the call finished or threw.
   */
  @POST("pubapis/{api_version}/{region}/dalnolix-plus/member:dismissTask")
  public suspend fun dismissTask(@Path("api_version") apiVersion: String,
  @Path("region") region: String, @Body request: DismissTaskRequest)

  @POST("pubapis/{api_version}/{region}/dalnolix-plus/member:rateTask")
  public suspend fun rateTask(@Path("api_version") apiVersion: String,
  @Path("region") region: String, @Body request: RateTaskRequest)

  @GET("pubapis/{api_version}/{region}/dalnolix-plus/member:getTasks")
  public suspend fun getTasks(@Path("api_version") apiVersion: String,
  @Path("region") region: String): DalnoLixPlusTasksResponse
}
