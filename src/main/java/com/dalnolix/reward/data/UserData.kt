/*
 * Holds a labelled list of form fields, read from the JSON keys label and fields, and both are
 * required.
 */
package com.dalnolix.reward.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class UserData(
    @Json(name = "label") val label: String,
    @Json(name = "fields") val fieldList: List<Field>,
)
