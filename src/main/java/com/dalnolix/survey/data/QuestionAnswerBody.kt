/*
 * Request body with two optional uuid lists, sent as simple_choices and list_choices.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QuestionAnswerBody(
    @Json(name = "simple_choices") val optionUuidList: List<String>?,
    @Json(name = "list_choices") val listBuilderUuidList: List<String>?,
)
