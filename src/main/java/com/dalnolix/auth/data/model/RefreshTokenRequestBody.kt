/*
 * Carries one refresh token string, sent as JSON under refresh_token.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequestBody(
  @Json(name = "refresh_token") val refreshToken: String,
)
