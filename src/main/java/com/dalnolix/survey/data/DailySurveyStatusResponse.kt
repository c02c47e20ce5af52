/*
 * Moshi model of the daily survey status. Every field is nullable and has no default, so missing
 * keys become null.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailySurveyStatusResponse(
    @Json(name = "created_at")
    val createdTimestamp: Long?,
    @Json(name = "results_status")
    val resultsStatus: String?,
    @Json(name = "survey")
    val survey: SurveyResponse?
)
