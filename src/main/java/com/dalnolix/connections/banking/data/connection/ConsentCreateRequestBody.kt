/*
 * Request body carrying a consent id and its boolean value, serialized under the keys "id" and
 * "value".
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentCreateRequestBody(
    @Json(name = "id") val id: String,
    @Json(name = "value") val value: Boolean,
)
