/*
 * Response holding a single uuid string read from the JSON key uuid.
 */
package com.dalnolix.opinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOpinionResponse(
    @Json(name = "uuid") val uuid: String
)
