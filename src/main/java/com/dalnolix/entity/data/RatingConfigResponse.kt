/*
 * Holds one rating configuration entry; each @Json name equals its property name, and since no
 * property has a default, every key must be supplied.
 */
package com.dalnolix.entity.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class RatingConfigResponse(
  @Json(name = "domain") val domain: String,
  @Json(name = "id") val id: Int,
  @Json(name = "label") val label: String,
  @Json(name = "order") val order: Int,
  @Json(name = "value") val value: Int,
  @Json(name = "image") val image: String,
)
