/*
 * A survey with a required id, stored under the JSON key uuid, and a required name.
 */
package com.dalnolix.account.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttitudeSurvey(
    @Json(name = "uuid")
    val id: String,

    @Json(name = "name")
    val name: String,
)
