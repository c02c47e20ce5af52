package com.dalnolix.reward.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One choice of a select field (Field.optionList): the text shown and the value sent.
 */
@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "label") val label: String,
    @Json(name = "value") val value: String,
)
