/*
 * Models the steps response that the Moshi adapters below decode: a list of steps plus one
 * metadata block, with each snake_case JSON key mapped to a camel-case property by @Json. Only a
 * step's id may be null or absent; every other field is required, and the adapters throw if one is
 * null or missing.
 */
package com.dalnolix.getstarted.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStartedResponse(
    @Json(name = "steps") val steps: List<Step>,
    @Json(name = "metadata") val metadata: MetaData,
) {
    @JsonClass(generateAdapter = true)
    data class Step(
        @Json(name = "title") val title: String,
        @Json(name = "duration") val duration: Int,
        @Json(name = "completed") val completed: Boolean,
        @Json(name = "step_id") val stepId: String?,
    )

    @JsonClass(generateAdapter = true)
    data class MetaData(
        @Json(name = "total_points") val totalPoints: Int,
        @Json(name = "time_left") val timeLeft: Int,
        @Json(name = "days_to_complete") val daysToComplete: Int,
        @Json(name = "points_claimed") val pointsClaimed: Boolean,
    )

}
