/*
 * Moshi model for the survey endpoint body. A missing or null survey field gives null, and the
 * repository then clears its cache.
 */
package com.dalnolix.paidSurvey.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalnolix.paidSurvey.domain.PaidSurveyEntity

@JsonClass(generateAdapter = true)
data class PaidSurveyResponse(
    @Json(name = "survey") val survey: PaidSurveyEntity?
)
