/*
 * Request body for passwordless registration, mapped field by field to snake_case JSON keys. Only
 * terms_consent may be null.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationValues(
    @Json(name = "email")
    val email: String,
    @Json(name = "code")
    val code: String,
    @Json(name = "scenario_id")
    var scenarioId: String,
    @Json(name = "answers")
    val answers: List<Answer>,
    @Json(name = "terms_consent")
    val termsConsentGiven: Boolean?
) {
    /**
     * One answer, tied to its step by step_id.
     */
    @JsonClass(generateAdapter = true)
    data class Answer(
        @Json(name = "step_id")
        val stepId: String,
        @Json(name = "value")
        val value: String
    )
}
