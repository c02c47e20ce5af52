/*
 * Holds a user record read from JSON; uuid is the only key the adapter requires, and four fields
 * fall back to 0 or "UNDEFINED" when absent.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "avatar") val avatar: Avatar?,
    @Json(name = "timestamp") val timestamp: Long = 0,
    @Json(name = "id") val memberId: Long = 0,
    @Json(name = "panelist_id") val panelistId: Long = 0,
    @Json(name = "person_id") val personId: String = "UNDEFINED",
)
