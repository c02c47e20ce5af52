/*
 * Wraps a single boolean agreement flag, carried in JSON under the key other.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TermsAndConditionsAgreement(
  @Json(name = "other") val agreed: Boolean,
)
