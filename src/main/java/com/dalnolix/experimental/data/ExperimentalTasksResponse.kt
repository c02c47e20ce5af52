package com.dalnolix.experimental.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The experimental (AI) surveys offered: the JSON key "ai_surveys" fills [tasks]. */
@JsonClass(generateAdapter = true)
data class ExperimentalTasksResponse(
    @Json(name = "ai_surveys") val tasks: List<ExperimentalTask>,
)
