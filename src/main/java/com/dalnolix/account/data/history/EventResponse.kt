/*
 * Holds one account history event read from JSON: type and date are required, while points and
 * description may be null.
 */
package com.dalnolix.account.data.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventResponse(
    @Json(name = "type")
    val type: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "points")
    val points: Int?,
    @Json(name = "description")
    val description: String?
)
