/*
 * Holds a numeric rating and text feedback, exchanged as the JSON keys "rating" and "reason".
 */
package com.dalnolix.connections.banking.data.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingConnectionsRating(
    @Json(name = "rating")
    val rating: Int,
    @Json(name = "reason")
    val feedback: String
)
