/*
 * Holds the access and refresh token strings from a response, keyed token and refresh_token in
 * JSON.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
  @Json(name = "token") val accessToken: String,
  @Json(name = "refresh_token") val refreshToken: String,
)
