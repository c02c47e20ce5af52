/*
 * Decides whether the reward list needs an Unavailable placeholder by asking the region checker
 * and scanning the rewards for three cash-style type strings.
 */
package com.dalnolix.reward.presentation.list

import com.dalnolix.reward.data.RewardEntity

class CashRewardsChecker (
    private val regionHasCashRewardsUseCase: SupportedRegionChecker)
{
    suspend fun checkCashRewards(rewards: List<RewardEntity>): RewardListItem.Unavailable? {
        val cashRewardsSupported = regionHasCashRewardsUseCase.isSupportedRegion()
        // The region offers cash rewards but none of them is in the list
        val shouldAddCashReward = cashRewardsSupported &&
                rewards.none { it.type == "cashReward" || it.type == "paypalCashReward" || it.type == "bankTransfer" }

        // Null means no placeholder is needed: either the region has no cash rewards, or one is
        // already listed.
        return if (shouldAddCashReward) {
            RewardListItem.Unavailable
        } else {
            null
        }
    }
}
