/*
 * Holds one weekly bonus read from JSON; id, points and boost_points must all be present and
 * non-null.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeeklyBonusResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "points")
    val points: Int,
    @Json(name = "boost_points")
    val boostPoints: Int
)
