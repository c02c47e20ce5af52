/*
 * Carries one string that Moshi reads and writes under the JSON key advertising_id.
 */
package com.dalnolix.user.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisingIdBody(
    @Json(name = "advertising_id")
    val value: String,
)
