/*
 * JSON model for a user's opinions, with the list under "elements" and a nullable timestamp under
 * "next".
 */
package com.dalnolix.opinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserOpinionsResponse(
    @Json(name = "elements")
    val opinions: List<OpinionResponse>,
    @Json(name = "next")
    val nextTimestamp: Long?,
)
