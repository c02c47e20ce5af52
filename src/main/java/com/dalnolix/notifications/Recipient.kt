/*
 * Holds a push token that may be null or missing from the JSON.
 */
package com.dalnolix.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Recipient(
  @Json(name = "token") public val token: String?
)
