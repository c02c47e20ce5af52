/*
 * Request body carrying one text value under the JSON key content.
 */
package com.dalnolix.opinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextBody(
    @Json(name = "content") val text: String
)
