/*
 * Holds one anniversary bonus read from JSON; all five fields are non-null, so each key must be
 * present with a non-null value.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnniversaryBonusResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "boost_points")
    val boostPoints: Int,
    @Json(name = "month")
    val month: String,
    @Json(name = "year")
    val year: Int,
    @Json(name = "year_count")
    val yearCount: Int
)
