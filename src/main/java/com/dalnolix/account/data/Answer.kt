package com.dalnolix.account.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer of an attitude, as AnswerJsonAdapter reads it.
 */
@JsonClass(generateAdapter = true)
data class Answer(
    @Json(name = "uuid")
    val id: String,

    @Json(name = "text")
    val text: String,

    @Json(name = "position")
    val position: Int,
)
