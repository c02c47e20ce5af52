/*
 * JSON item with an optional level and text, a timestamp and a user. Only timestamp and user must
 * be present.
 */
package com.dalnolix.opinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalnolix.auth.data.model.UserResponse

@JsonClass(generateAdapter = true)
data class ResponseResponse(
    @Json(name = "agree_level") val agreeLevel: Int?,
    @Json(name = "content") val text: String? = "",
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "user") val user: UserResponse
)
