/*
 * Moshi-read survey record in which only uuid is required, while date and name may be null.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyEntity(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "date") val date: Long?,
    @Json(name = "name") val name: String?,
)
