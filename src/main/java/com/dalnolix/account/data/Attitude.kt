/*
 * Holds one attitude: a statement with its answer, survey and timestamp, plus a question, the only
 * field that may be null.
 */
package com.dalnolix.account.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attitude(
    @Json(name = "statement")
    val statement: String,

    @Json(name = "answer")
    val answer: Answer,

    @Json(name = "question")
    val question: AttitudeQuestion?,

    @Json(name = "survey")
    val survey: AttitudeSurvey,

    @Json(name = "timestamp")
    val timestamp: Long,
)
