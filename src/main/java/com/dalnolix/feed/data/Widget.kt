/*
 * Moshi model for one feed widget, with header texts, a type string and up to two optional
 * surveys.
 */
package com.dalnolix.feed.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalnolix.survey.data.SurveyResponse

@JsonClass(generateAdapter = true)
data class Widget(
    @Json(name = "header") val header: String,
    @Json(name = "subheader") val subheader: String,
    @Json(name = "survey") val survey: SurveyResponse? = null,
    @Json(name = "attitude") val attitudeSurvey: SurveyResponse? = null,
    @Json(name = "type") val type: String,
) {
    /**
     * Uses survey when present and otherwise attitudeSurvey, so the result is null only when both
     * are absent.
     */
    val effectiveSurvey get() = survey ?: attitudeSurvey
}
