/*
 * Moshi-generated JSON model of one rating: numeric id, uuid string and optional integer value.
 */
package com.dalnolix.opinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityRatingResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "value")
    val value: Int?,
)
