/*
 * Holds one flash survey offer decoded from JSON; every field except duration is required and
 * non-null, with points read as a Long.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlashSurveyResponse(
    @Json(name = "id") val id: String,
    @Json(name = "duration") val duration: String?,
    @Json(name = "ends_in") val endsIn: String,
    @Json(name = "points") val points: Long,
    @Json(name = "visa_id") val visaId: String,
    @Json(name = "url") val url: String,
)
