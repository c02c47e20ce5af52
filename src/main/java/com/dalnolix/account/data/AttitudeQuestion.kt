/*
 * A question with a required id, stored under the JSON key uuid, and optional question text and
 * category.
 */
package com.dalnolix.account.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttitudeQuestion(
    @Json(name = "uuid")
    val id: String,

    @Json(name = "question")
    val question: String?,

    @Json(name = "category")
    val category: String?,
)
