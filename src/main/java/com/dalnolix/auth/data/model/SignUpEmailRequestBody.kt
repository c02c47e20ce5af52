/*
 * Holds an email and password for sign-up plus an agreed_to object, which defaults to an agreement
 * of true when omitted.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SignUpEmailRequestBody(
  @Json(name = "email") val email: String,
  @Json(name = "password") val password: String,
  @Json(name = "agreed_to") val agreement: TermsAndConditionsAgreement = TermsAndConditionsAgreement(
    true),
)
