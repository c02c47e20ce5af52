/*
 * Moshi model of a descriptor whose uuid and label are both required, non-null strings.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptorResponse(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "label") val label: String
)
