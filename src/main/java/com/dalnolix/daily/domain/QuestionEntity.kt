/*
 * Holds a question's label, uuid and list of options, each mapped to a same-named JSON key.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionEntity(
    @Json(name = "label")
    val label: String,
    @Json(name = "options")
    val options: List<OptionEntity>,
    @Json(name = "uuid")
    val uuid: String,
)
