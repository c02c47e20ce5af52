/*
 * Carries the points count that Moshi reads and writes under key points.
 */
package com.dalnolix.user.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointsResponse(
    @Json(name = "points")
    val points: Long,
)
