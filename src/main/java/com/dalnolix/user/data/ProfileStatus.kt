/*
 * Carries one status string that Moshi reads and writes under key status.
 */
package com.dalnolix.user.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileStatus(
    @Json(name = "status")
    val status: String,
)
