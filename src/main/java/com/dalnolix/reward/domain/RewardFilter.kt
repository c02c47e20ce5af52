package com.dalnolix.reward.domain

import com.dalnolix.reward.data.RewardEntity

class RewardFilter {

    fun filterRewards(rewards: List<RewardEntity>): List<RewardEntity> {
        // Keeps list order. Entries whose type isn't in RewardTypes.INSTANCE.rewardTypes are dropped, and
        // an empty list gives an empty list.
        return rewards.filter { it.type in RewardTypes.INSTANCE.rewardTypes }
    }
}
