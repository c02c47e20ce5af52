/*
 * Holds an avatar's required url and name strings, mapped to JSON by Moshi.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Avatar(
  @Json(name = "url") val url: String,
  @Json(name = "name") val name: String,
)
