/*
 * Request body that sends an email address together with its code.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginWithCodeBody(
    @Json(name = "email") val email: String,
    @Json(name = "code") val code: String,
)
