/*
 * Request body carrying one text reason under the JSON key reason.
 */
package com.dalnolix.opinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportBody(
    @Json(name = "reason") val reason: String
)
