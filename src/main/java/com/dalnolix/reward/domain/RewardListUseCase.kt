package com.dalnolix.reward.domain

import com.dalnolix.reward.data.RewardRepository

class RewardListUseCase(
    private val rewardRepository: RewardRepository,
) {
    /**
     * Returns whatever clearRewards returns; LotteryWinnerUseCase treats that result as a Boolean.
     */
    suspend fun fetchRewards() = rewardRepository.clearRewards()
}
