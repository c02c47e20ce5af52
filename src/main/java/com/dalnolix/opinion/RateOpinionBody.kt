/*
 * Request body carrying a single integer, sent under the JSON key level.
 */
package com.dalnolix.opinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateOpinionBody(
    @Json(name = "level") val agreeLevel: Int
)
