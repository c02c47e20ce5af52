/*
 * Declares, for Retrofit, the onboarding auth HTTP calls: listing regions, fetching registration
 * and login flows, validating an answer, sending codes, registering and logging in. Every call
 * puts the API version into its path, and all but the regions list also put a region there. Each
 * is a suspend function, so it is awaited from a coroutine, and calls declared without a return
 * type only complete or throw.
 */
package com.dalnolix.onboarding.data

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationValues
import com.dalnolix.onboarding.data.model.LoginFlowResponse
import com.dalnolix.onboarding.data.model.LoginResponse
import com.dalnolix.onboarding.data.model.LoginWithCodeBody
import com.dalnolix.onboarding.data.model.RegionResponse
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse
import com.dalnolix.onboarding.data.model.RequestCodeBody
import com.dalnolix.onboarding.data.model.ValidateAnswerRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    /**
     * The only call without a region segment; it returns the regions that the other calls are
     * scoped to.
     */
    @GET("auth/{api_version}/regions/mobile/")
    suspend fun getRegions(
        @Path("api_version") apiVersion: String
    ): List<RegionResponse>

    @GET("auth/{api_version}/{region}/flows/register/mobile/")
    suspend fun getRegistrationFlow(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    ): RegistrationFlowResponse

    @POST("auth/{api_version}/{region}/flows/register/validate_answer/")
    suspend fun validateAnswer(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body body: ValidateAnswerRequestBody
    )

    /**
     * The query string is fixed in the template, so every register call, like loginWithCode below,
     * asks for a refresh token.
     */
    @POST("auth/{api_version}/{region}/auth/register/?append-refresh-token=true")
    suspend fun register(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body registrationValues: RegistrationValues
    ): LoginResponse

    @POST("auth/{api_version}/{region}/auth/register/send_code/")
    suspend fun sendRegistrationCode(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body requestCodeBody: RequestCodeBody
    )

    @GET("auth/{api_version}/{region}/flows/login/mobile/")
    suspend fun getLoginFlow(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    ): LoginFlowResponse

    @POST("auth/{api_version}/{region}/auth/login/?append-refresh-token=true")
    suspend fun loginWithCode(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body loginWithCodeBody: LoginWithCodeBody
    ): LoginResponse

    @POST("auth/{api_version}/{region}/auth/login/send_code/")
    suspend fun sendLoginCode(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body requestCodeBody: RequestCodeBody
    )
}
