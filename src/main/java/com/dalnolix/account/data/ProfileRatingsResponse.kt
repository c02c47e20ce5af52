/*
 * Paged ratings payload with an optional ratings list and an optional "next" cursor, for which
 * Moshi generates an adapter.
 */
package com.dalnolix.account.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ProfileRatingsResponse(
    @Json(name = "ratings")
    val ratings: List<Rating>?,
    @Json(name = "next")
    val next: Long?,
)
