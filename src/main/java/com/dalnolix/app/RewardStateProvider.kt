package com.dalnolix.app

import com.dalnolix.reward.data.RewardRepository

class RewardStateProvider(private val rewardRepository: RewardRepository) {
    /**
     * Each read calls observeAllRewards() again; nothing is cached here.
     */
    val rewardState
        get() = rewardRepository.observeAllRewards()
}
