/*
 * Moshi model of an answer result. survey_complete defaults to false when absent, and
 * next_question_uuid is nullable.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerResponse(
    @Json(name = "survey_complete") val isSurveyComplete: Boolean = false,
    @Json(name = "next_question_uuid") val nextQuestionUuid: String?
)
