/*
 * Moshi model for an error body with a required error_code and an optional message.
 */
package com.dalnolix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ErrorResponse(
  @Json(name = "error_code") val code: String,
  @Json(name = "message") val message: String?
)
