/*
 * Moshi model with one nullable field read from the client_key name.
 */
package com.dalnolix.passivetracking.deactivate.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientKey(@Json(name = "client_key") val clientKey: String?)
