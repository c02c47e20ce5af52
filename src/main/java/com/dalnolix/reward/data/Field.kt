/*
 * Describes one form input as sent by the server. Only id, label and inputType are required, and
 * every other property may be absent from the JSON.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalnolix.onboarding.data.model.InputType

/**
 * isEnabled has no default, but FieldJsonAdapter still yields null when its key is missing. The
 * JSON key options fills optionList.
 */
@JsonClass(generateAdapter = true)
data class Field(
    @Json(name = "id")
    val id: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "placeholder")
    val placeholder: String? = null,
    @Json(name = "value")
    val value: String? = null,
    @Json(name = "inputType")
    val inputType: InputType,
    @Json(name = "isEnabled")
    val isEnabled: Boolean?,
    @Json(name = "validationType")
    val validationType: String? = null,
    @Json(name = "mask")
    val mask: String? = null,
    @Json(name = "options")
    val optionList: List<Option>? = null,
    @Json(name = "prefix")
    val prefix: String? = null,
    @Json(name = "hint")
    val hint: String? = null
)
