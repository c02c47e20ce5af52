/*
 * Holds the active and disabled strings of an icon, under JSON keys of the same names.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IconEntity(
    @Json(name = "active")
    val active: String,
    @Json(name = "disabled")
    val disabled: String,
)
