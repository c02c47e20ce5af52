/*
 * Moshi model for a 403 body with a human_check flag and a reason.
 */
package com.dalnolix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SuspectErrorResponse(
  @Json(name = "human_check") val humanCheck: Boolean,
  @Json(name = "reason") val reason: String
)
