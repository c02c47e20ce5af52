/*
 * Holds one task read from JSON; each property maps by @Json to the key of the same name.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * points is a Long, duration an Int, and rating a String here.
 */
@JsonClass(generateAdapter = true)
data class DalnoLixPlusTaskResponse(
    @Json(name = "id") val id: String,
    @Json(name = "category") val category: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "points") val points: Long,
    @Json(name = "duration") val duration: Int,
    @Json(name = "callToAction") val callToAction: String,
    @Json(name = "url") val url: String,
    @Json(name = "rating") val rating: String,
    @Json(name = "status") val status: String
)
