/*
 * Describes a user's rating of an entity; only id lacks a default, the others default to null, and
 * id and value are mutable.
 */
package com.dalnolix.entity.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class UserRatingResponse(
  @Json(name = "id") var id: Int,
  @Json(name = "uuid") val entityUuid: String? = null,
  @Json(name = "value") var value: Int? = null,
  @Json(name = "timestamp") val timestamp: Long? = null,
)
