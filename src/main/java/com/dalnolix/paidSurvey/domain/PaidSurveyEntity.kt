/*
 * Holds one survey record both as a Room row keyed by url, so one row per URL, and as Moshi JSON,
 * where visa travels under the name visaId.
 */
package com.dalnolix.paidSurvey.domain

import androidx.room.Entity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(primaryKeys = ["url"])
data class PaidSurveyEntity(
    @Json(name = "url")
    val url: String,
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "description")
    val description: String,
    @Json(name = "isWelcome")
    val isWelcome: Boolean,
    @Json(name = "visaId")
    val visa: String? = null,
)
