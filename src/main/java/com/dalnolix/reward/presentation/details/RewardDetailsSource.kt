package com.dalnolix.reward.presentation.details

import Q.r_2
import Q.x_2
import com.dalnolix.reward.data.RewardRepository

class RewardDetailsSource(
    private val rewardRepository: RewardRepository,
    private val rewardDetailsMapper: RewardDetailsMapper,
    private val computationScheduler: x_2
) {
    /**
     * The mapping to RewardDetails is the last step, after the computationScheduler is applied.
     */
    fun getRewardDetails(rewardId: String): r_2<RewardDetails> =
        rewardRepository.findRewardById(rewardId)
            .m()
            .e0()
            .Y(computationScheduler)
            .S { rewardDetailsMapper.map(it) }
}
