/*
 * Holds one reward entry, with each property bound to its JSON key by @Json. imageUrl,
 * imageUrlSquare, formDescription and payoutValueWithCurrency are the only nullable properties,
 * and payoutValueWithCurrency alone has a default, null.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardResponse(
    @Json(name = "id") val id: String,
    @Json(name = "available") val isAvailable: Boolean,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "type") val type: String,
    @Json(name = "points") val points: Long,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "imageUrlSquare") val imageUrlSquare: String?,
    @Json(name = "redeemedSuccessMessage") val redeemSuccessMessage: String,
    @Json(name = "formDescription") val formDescription: String?,
    @Json(name = "payoutValueWithCurrency") val payoutValueWithCurrency: String? = null
)
