/*
 * Wraps the reward list that the JSON carries under the key rewards.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardListResponse(
    @Json(name = "rewards") val rewardList: List<RewardResponse>
)
