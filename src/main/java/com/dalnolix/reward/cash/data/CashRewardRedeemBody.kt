/*
 * Moshi request body for a cash redemption; rewardId and rewardType go out as redemptionTypeId and
 * type, and the bank map and token default to null.
 */
package com.dalnolix.reward.cash.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CashRewardRedeemBody(
    @Json(name = "userData")
    val userData: Map<String, String>,
    @Json(name = "bankAccountData")
    val bankAccountData: Map<String, String>? = null,
    @Json(name = "redemptionTypeId")
    val rewardId: String,
    @Json(name = "bankAccountToken")
    val bankAccountToken: String? = null,
    @Json(name = "type")
    val rewardType: String
)
