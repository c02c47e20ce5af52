/*
 * Holds one completed survey read from JSON. id, title and blockchainUrl map to keys with other
 * names, and only blockchainUrl may be absent.
 */
package com.dalnolix.direct.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompletedSurveyResponse(
    @Json(name = "respondedAt")
    val respondedAt: String,
    @Json(name = "offerId")
    val id: String,
    @Json(name = "displayTitle")
    val title: String,
    @Json(name = "blockchainLink")
    val blockchainUrl: String? = null
)
