/*
 * Carries a task id, integer rating and reason, sent as JSON to rate a task.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateTaskRequest(
    @Json(name = "taskId") val taskId: String,
    @Json(name = "rating") val rating: Int,
    @Json(name = "reason") val reason: String
)
