/*
 * Request body holding one email address, serialized under key "email".
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestCodeBody(@Json(name = "email") val email: String)
