/*
 * Moshi model for an error body that holds only a required message.
 */
package com.dalnolix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GlobalApiErrorResponse(
        @Json(name = "message") val message: String
)
