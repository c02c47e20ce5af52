/*
 * Model for a JSON object whose one required field, "error", holds a message.
 */
package com.dalnolix.safe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ErrorResponse(
    @Json(name = "error") val error: String
) {

    companion object
}
