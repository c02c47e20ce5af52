/*
 * Holds a required status and an optional next action that defaults to null; the empty companion
 * allows companion extensions.
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingConnectionActionStatusResponse(
    @Json(name = "status")
    val status: String,
    @Json(name = "nextAction")
    val nextAction: String? = null
) {
    companion object
}
