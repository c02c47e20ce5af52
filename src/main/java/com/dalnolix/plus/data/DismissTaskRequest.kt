/*
 * Carries a task id and a reason, written as JSON to dismiss that task.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DismissTaskRequest(
    @Json(name = "taskId") val taskId: String,
    @Json(name = "reason") val reason: String
)
