/*
 * Retrofit declaration of the session-refresh POST, with the API version and region in the path
 * and the refresh request object as the body.
 */
package com.dalnolix.auth.data

import com.dalnolix.auth.data.model.RefreshTokenRequestBody
import com.dalnolix.auth.data.model.TokenResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RefreshTokenApi {
    @POST("auth/{api_version}/{region}/auth/refresh_session/")
    suspend fun refreshSession(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body refreshTokenRequestBody: RefreshTokenRequestBody
    ): TokenResponse
}
