/*
 * Holds a PayPal reward redemption body for Moshi, where rewardId is written as redemptionTypeId
 * and rewardType as type in JSON.
 */
package com.dalnolix.reward.paypal.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaypalRewardRedeemBody(
  @Json(name = "userData")
  val userData: Map<String, String>,
  @Json(name = "redemptionTypeId")
  val rewardId: String,
  @Json(name = "email")
  val email: String,
  @Json(name = "type")
  val rewardType: String,
)
