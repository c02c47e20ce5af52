/*
 * Wraps a list of attitudes and a next value, either of which may be null or absent.
 */
package com.dalnolix.account.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAttitudeResponse(
    @Json(name = "attitudes")
    val attitudes: List<Attitude>?,

    @Json(name = "next")
    val next: Long?,
)
