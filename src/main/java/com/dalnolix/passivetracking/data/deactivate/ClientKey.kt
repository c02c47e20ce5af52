/*
 * Request body that carries one client key under the JSON name client_key.
 */
package com.dalnolix.passivetracking.data.deactivate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientKey(
    @Json(name = "client_key") val clientKey: String?,
)
