package com.dalnolix.reward

import Q.x_2
import com.dalnolix.reward.data.RewardRepository

class RewardNameLoader(
    private val rewardRepository: RewardRepository,
    private val computationScheduler: x_2,
) {
    /**
     * Only the found reward's type is read here, and computationScheduler is handed to Y.
     */
    fun loadRewardName(rewardId: String) =
        rewardRepository
            .findRewardById(rewardId)
            .m()
            .e0()
            .Y(computationScheduler)
            .S { it.type }
}
