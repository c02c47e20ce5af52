/*
 * Moshi JSON model for a feedback object holding one required string.
 */
package com.dalnolix.connections.banking.data.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingFeedback(
    @Json(name = "feedback") val feedback: String
)
