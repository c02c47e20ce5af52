/*
 * Maps a reward type string to the form screen for a reward; bank transfer and cash share one
 * form, and unknown types get the standard form.
 */
package com.dalnolix.reward.presentation.details

import androidx.navigation.NavDirections
import com.dalnolix.reward.presentation.RewardDetailsDirections

class RewardTypeToDestinationMapper {
    fun toDestination(type: String, rewardId: String): NavDirections = when (type) {
        "bankTransfer",
        "cashReward" -> RewardDetailsDirections.toCashRewardForm(rewardId)
        "paypalCashReward" -> RewardDetailsDirections.toPaypalRewardForm(rewardId)
        else -> RewardDetailsDirections.toStandardRewardForm(rewardId)
    }
}
