/*
 * Holds a required action id and an optional connection id, which is read from the JSON key "id".
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingConnectionActionResponse(
    @Json(name = "actionId")
    val actionId: String,
    @Json(name = "id")
    val connectionId: String? = null
)
