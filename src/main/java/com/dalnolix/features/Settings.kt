/*
 * Holds one settings entry: a string id plus section and weight integers, all required.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    @Json(name = "id") val id: String,
    @Json(name = "section") val section: Int,
    @Json(name = "weight") val weight: Int
)
