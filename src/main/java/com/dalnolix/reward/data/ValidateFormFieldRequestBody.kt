/*
 * Request body for the field validation call; fieldId is sent under the JSON key validationType.
 */
package com.dalnolix.reward.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class ValidateFormFieldRequestBody(
    @Json(name = "validationType") val fieldId: String,
    @Json(name = "value") val value: String,
)
